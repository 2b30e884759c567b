<?xml version="1.0" encoding="UTF-8"?>
<!-- zUnit 20xx result to runner configuration: the test cases with failed tests (result fail or warn). -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:runner="http://www.ibm.com/zUnit/2.0.0/TestRunner">
  <xsl:template match="/runner:RunnerResult">
    <runner:RunnerConfiguration>
      <xsl:for-each select="runner:testCase[*[@result='fail' or @result='warn']]">
        <runner:testCase moduleName="{@moduleName}"/>
      </xsl:for-each>
    </runner:RunnerConfiguration>
  </xsl:template>
</xsl:stylesheet>
