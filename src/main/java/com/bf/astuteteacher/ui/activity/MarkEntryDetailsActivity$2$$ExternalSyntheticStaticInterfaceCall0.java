/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.bf.astuteteacher.ui.activity;

public final class MarkEntryDetailsActivity$2$$ExternalSyntheticStaticInterfaceCall0 {
}
