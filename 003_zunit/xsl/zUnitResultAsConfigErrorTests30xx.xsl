<?xml version="1.0" encoding="UTF-8"?>
<!-- zUnit 30xx result to runner configuration: the test cases with tests in error, each listing those tests. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:runner="http://www.ibm.com/zUnit/3.0.0/TestRunner">
  <xsl:param name="__id__"/>
  <xsl:template match="/runner:RunnerResult">
    <runner:RunnerConfiguration id="{$__id__}">
      <xsl:for-each select="runner:testCase[*[@result='error']]">
        <runner:testCase moduleName="{@moduleName}">
          <xsl:for-each select="*[@result='error']">
            <xsl:copy><xsl:copy-of select="@name"/></xsl:copy>
          </xsl:for-each>
        </runner:testCase>
      </xsl:for-each>
    </runner:RunnerConfiguration>
  </xsl:template>
</xsl:stylesheet>
