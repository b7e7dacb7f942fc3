/*
 * Single-method listener whose argument is marked @NonNull, so both success and failure end in one
 * text to display.
 */
package com.norvetor.pressurecooker.Interfaces;

import androidx.annotation.NonNull;

/**
 * Receives the result of NetworkTranslationUtils.getTranslationDone on the main thread: the
 * translated text, or the original text when the translation failed.
 */
public interface TranslationCallback {
    void ontranslationComplete(@NonNull String translatedText);
}
