/*
 * Declares an empty class with no fields or methods.
 */
package com.bf.astuteteacher.ui.adapter;

public class SelectClassAttendanceAdapter {
}
