package com.ibm.xwt.example;

import java.io.File;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.ptr.PointerByReference;

/**
 * Answers the dialogs that GTK shows for SWT's FileDialog and MessageBox. They are not SWT shells
 * and they run GTK's own loop, so SWT cannot reach them; GTK (through JNA) can, as a user would:
 * read a message and close it, or type a file name into the file dialog and press Save.
 */
final class NativeDialogs {

	private interface Gtk extends Library {
		Pointer gtk_window_list_toplevels();

		void g_list_free(Pointer list);

		String g_type_name_from_instance(Pointer instance);

		boolean gtk_widget_get_visible(Pointer widget);

		String gtk_window_get_title(Pointer window);

		void g_object_get(Pointer object, Object... propertiesAndValues);

		boolean gtk_file_chooser_set_current_folder(Pointer chooser, String folder);

		void gtk_file_chooser_set_current_name(Pointer chooser, String name);

		void gtk_dialog_response(Pointer dialog, int response);

		void gtk_window_close(Pointer window);

		void g_object_set_data(Pointer object, String key, Pointer data);

		Pointer g_object_get_data(Pointer object, String key);
	}

	private static final int GTK_RESPONSE_ACCEPT = -3;

	/** Object data of an answered dialog: 1, or 1 + the presses of Save so far. */
	private static final String ANSWERED = "com.ibm.xwt.example.answered";

	private static Gtk gtk;

	/**
	 * Prints and closes each message dialog; answers a file dialog with the path (null: cancels it).
	 * Returns whether the path was used.
	 */
	static boolean answer(String path) {
		if (gtk == null)
			gtk = Native.load("libgtk-3.so.0", Gtk.class);
		boolean used = false;
		Pointer list = gtk.gtk_window_list_toplevels();
		for (Pointer l = list; l != null; l = l.getPointer(Native.POINTER_SIZE)) {
			Pointer window = l.getPointer(0);
			String type = gtk.g_type_name_from_instance(window);
			if (!gtk.gtk_widget_get_visible(window) || !type.equals("GtkMessageDialog") && !type.equals("GtkFileChooserDialog"))
				continue;
			// GTK goes on with an answer in its own time: a dialog is answered once, and a file
			// dialog's Save pressed from the next look on until it has taken the name typed (a
			// name it does not take, such as a folder's, is given up after some presses).
			Pointer answered = gtk.g_object_get_data(window, ANSWERED);
			if (answered != null) {
				long presses = Pointer.nativeValue(answered) - 1;
				if (presses > 0 && presses < 20) {
					gtk.gtk_dialog_response(window, GTK_RESPONSE_ACCEPT);
					gtk.g_object_set_data(window, ANSWERED, new Pointer(presses + 2));
				} else if (presses == 20) {
					System.out.println("file dialog: the name was not taken; cancelled");
					gtk.gtk_window_close(window);
					gtk.g_object_set_data(window, ANSWERED, new Pointer(1));
				}
				continue;
			}
			long mark = 1;
			if (type.equals("GtkMessageDialog")) {
				StringBuilder text = new StringBuilder("dialog");
				for (String part : new String[] { gtk.gtk_window_get_title(window), property(window, "text"), property(window, "secondary-text") }) {
					if (part != null && !part.isEmpty())
						text.append(": ").append(part);
				}
				System.out.println(text);
				gtk.gtk_window_close(window);
			} else if (path != null) {
				System.out.println("file dialog: " + path);
				File file = new File(path).getAbsoluteFile();
				gtk.gtk_file_chooser_set_current_folder(window, file.getParent());
				gtk.gtk_file_chooser_set_current_name(window, file.getName());
				mark = 2;
				used = true;
			} else {
				System.out.println("file dialog: cancelled");
				gtk.gtk_window_close(window);
			}
			gtk.g_object_set_data(window, ANSWERED, new Pointer(mark));
		}
		gtk.g_list_free(list);
		return used;
	}

	private static String property(Pointer object, String name) {
		PointerByReference value = new PointerByReference();
		gtk.g_object_get(object, name, value, null);
		return value.getValue() == null ? null : value.getValue().getString(0, "UTF-8");
	}
}
