<?xml version="1.0" encoding="UTF-8"?>
<!-- zUnit 20xx result to JUnit XML: a testsuite per test case, a testcase per test (failure for fail
     or warn, error, skipped), times in seconds from elapsedTime. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:runner="http://www.ibm.com/zUnit/2.0.0/TestRunner" exclude-result-prefixes="runner">
  <xsl:template match="/runner:RunnerResult">
    <testsuites tests="{count(runner:testCase/*[@name])}" failures="{count(runner:testCase/*[@result='fail' or @result='warn'])}" errors="{count(runner:testCase/*[@result='error'])}">
      <xsl:apply-templates select="@elapsedTime | runner:testCase"/>
    </testsuites>
  </xsl:template>
  <xsl:template match="runner:testCase">
    <testsuite name="{@moduleName}" tests="{count(*[@name])}" failures="{count(*[@result='fail' or @result='warn'])}" errors="{count(*[@result='error'])}" skipped="{count(*[@skipTest='true'])}">
      <xsl:apply-templates select="@elapsedTime | *[@name]"/>
    </testsuite>
  </xsl:template>
  <xsl:template match="runner:testCase/*">
    <testcase name="{@name}" classname="{../@moduleName}">
      <xsl:apply-templates select="@elapsedTime"/>
      <xsl:choose>
        <xsl:when test="@skipTest='true'"><skipped/></xsl:when>
        <xsl:when test="@result='error'"><error message="{runner:message/@entry}"><xsl:apply-templates select="runner:message"/></error></xsl:when>
        <xsl:when test="@result='fail' or @result='warn'"><failure message="{runner:message/@entry}" type="{@result}"><xsl:apply-templates select="runner:message"/></failure></xsl:when>
      </xsl:choose>
    </testcase>
  </xsl:template>
  <xsl:template match="@elapsedTime"><xsl:attribute name="time"><xsl:value-of select="."/></xsl:attribute></xsl:template>
  <xsl:template match="runner:message"><xsl:if test="position() &gt; 1"><xsl:text>&#10;</xsl:text></xsl:if><xsl:value-of select="@entry"/></xsl:template>
</xsl:stylesheet>
