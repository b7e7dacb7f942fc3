/*
 * Shows one block of HTML text in a TextView. On creation it takes the activity's direction field,
 * and later callers can replace the text through setDirections.
 */
package com.norvetor.pressurecooker;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norvetor.pressurecooker.databinding.TextItemBinding;

/**
 * RecipeDetailsActivity's second tab: the recipe's directions as HTML, first the original text,
 * then whatever translation setDirections is given.
 */
public class DirectionsFragment extends Fragment {

    TextItemBinding mBinding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = TextItemBinding.inflate(inflater, container, false);
        // Casts the host, so this fragment works only inside RecipeDetailsActivity.
        setDirections(((RecipeDetailsActivity) requireActivity()).direction);
        return mBinding.getRoot();
    }

    public void setDirections(String directions) {
        // Valid only while the view exists; before onCreateView runs, mBinding is null.
        mBinding.textView.setText(Html.fromHtml(directions));
    }
}
