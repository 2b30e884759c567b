/* Stand-in for DDE's customization interface: the action of a button beside a field; returns the field's new value or null. */
package com.ibm.xwt.dde.customization;

public interface ICustomizationObject {
	String invoke(String value);
}
