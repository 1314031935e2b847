/*
 * Keeps the selected story index and the text size in static fields, so all session instances
 * share them.
 */
package com.SollaRia.database;

public class session {
	public static int PositionTitle = 0;		
	/**
	 * Text size used for the story views, 15 until set_font_size changes it.
	 */
	public static int font_size = 15;
	
	public static int get_font_size(){
		return font_size;
	}	
	
	public void set_font_size(int size) {
		font_size = size;
	}
	
	public void set_DrawerTitle(int title) {
		PositionTitle = title;
	}
	
	public int get_DrawerTitle() {
		return PositionTitle;
	}
}
