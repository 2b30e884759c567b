/*
 * Stand-in for GEF's org.eclipse.gef.ui.palette.editparts.PaletteToolbarLayout, which GEF 3.2.100
 * (the one served) has under org.eclipse.gef.internal.ui.palette.editparts.
 */
package org.eclipse.gef.ui.palette.editparts;

public class PaletteToolbarLayout extends org.eclipse.gef.internal.ui.palette.editparts.PaletteToolbarLayout {
}
