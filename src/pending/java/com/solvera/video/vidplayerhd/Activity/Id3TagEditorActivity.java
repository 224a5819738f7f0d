package com.solvera.video.vidplayerhd.Activity;

/**
 * Placeholder until the tag editor is written: PermissionDialog only checks for it.
 */
public class Id3TagEditorActivity extends b.b.c.j_2 {
}
