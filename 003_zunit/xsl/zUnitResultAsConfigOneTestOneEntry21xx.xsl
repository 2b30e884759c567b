<?xml version="1.0" encoding="UTF-8"?>
<!-- zUnit 21xx result to runner configuration: the test __testName__ of the test case of module __moduleName__. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:runner="http://www.ibm.com/zUnit/2.1.0/TestRunner">
  <xsl:param name="__id__"/>
  <xsl:param name="__moduleName__"/>
  <xsl:param name="__testName__"/>
  <xsl:template match="/runner:RunnerResult">
    <runner:RunnerConfiguration id="{$__id__}">
      <xsl:for-each select="runner:testCase[@moduleName=$__moduleName__][*[@name=$__testName__]]">
        <runner:testCase moduleName="{@moduleName}">
          <xsl:for-each select="*[@name=$__testName__]">
            <xsl:copy><xsl:copy-of select="@name"/></xsl:copy>
          </xsl:for-each>
        </runner:testCase>
      </xsl:for-each>
    </runner:RunnerConfiguration>
  </xsl:template>
</xsl:stylesheet>
