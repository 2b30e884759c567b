<?xml version="1.0" encoding="UTF-8"?>
<!-- zUnit 30xx result to runner configuration: the failed tests (result fail or warn) of the test case of module __moduleName__; nothing when it has none. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:runner="http://www.ibm.com/zUnit/3.0.0/TestRunner">
  <xsl:param name="__id__"/>
  <xsl:param name="__moduleName__"/>
  <xsl:template match="/runner:RunnerResult">
    <runner:RunnerConfiguration id="{$__id__}">
      <xsl:for-each select="runner:testCase[@moduleName=$__moduleName__][*[@result='fail' or @result='warn']]">
        <runner:testCase moduleName="{@moduleName}">
          <xsl:for-each select="*[@result='fail' or @result='warn']">
            <xsl:copy><xsl:copy-of select="@name"/></xsl:copy>
          </xsl:for-each>
        </runner:testCase>
      </xsl:for-each>
    </runner:RunnerConfiguration>
  </xsl:template>
</xsl:stylesheet>
