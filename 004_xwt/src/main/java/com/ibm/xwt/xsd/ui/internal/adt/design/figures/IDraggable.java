package com.ibm.xwt.xsd.ui.internal.adt.design.figures;

/**
 * Marker interface for draggable figures
 */
public interface IDraggable {
}
