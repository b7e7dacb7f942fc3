package com.norvetor.pressurecooker;

import androidx.lifecycle.ViewModel;

/**
 * The ViewModel RecipeDetailsActivity obtains for its translation screen state.
 */
public class TranslateViewModel extends ViewModel {
}
