<?xml version="1.0" encoding="UTF-8"?>
<!-- zUnit 21xx result to runner configuration: every test case of the run. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:runner="http://www.ibm.com/zUnit/2.1.0/TestRunner">
  <xsl:param name="__id__"/>
  <xsl:template match="/runner:RunnerResult">
    <runner:RunnerConfiguration id="{$__id__}">
      <xsl:for-each select="runner:testCase">
        <runner:testCase moduleName="{@moduleName}"/>
      </xsl:for-each>
    </runner:RunnerConfiguration>
  </xsl:template>
</xsl:stylesheet>
