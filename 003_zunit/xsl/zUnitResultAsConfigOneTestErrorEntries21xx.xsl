<?xml version="1.0" encoding="UTF-8"?>
<!-- zUnit 21xx result to runner configuration: the tests in error of the test case of module __moduleName__; nothing when it has none. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:runner="http://www.ibm.com/zUnit/2.1.0/TestRunner">
  <xsl:param name="__id__"/>
  <xsl:param name="__moduleName__"/>
  <xsl:template match="/runner:RunnerResult">
    <runner:RunnerConfiguration id="{$__id__}">
      <xsl:for-each select="runner:testCase[@moduleName=$__moduleName__][*[@result='error']]">
        <runner:testCase moduleName="{@moduleName}">
          <xsl:for-each select="*[@result='error']">
            <xsl:copy><xsl:copy-of select="@name"/></xsl:copy>
          </xsl:for-each>
        </runner:testCase>
      </xsl:for-each>
    </runner:RunnerConfiguration>
  </xsl:template>
</xsl:stylesheet>
