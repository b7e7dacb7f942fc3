/*
 * Hosts the three main tabs in a ViewPager, sends drawer items to their screens and runs the
 * search dialog. The dialog and RecipesListActivity share the static ingredientsFilterList. The
 * dialog clears it on each opening and fills it as terms are added, then starts the list screen
 * with the BY_INGREDIENTS marker. The list screen must read the list before another dialog opens.
 */
package com.norvetor.pressurecooker;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norvetor.pressurecooker.Planner.PlannerActivity;
import com.norvetor.pressurecooker.Settings.SettingsActivity;
import com.norvetor.pressurecooker.databinding.SearchFilterDialogBinding;
import com.norvetor.pressurecooker.databinding.SingleTextItemBinding;
import com.norvetor.pressurecooker.favorite.FavoriteFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Home screen: Home, Recent and Favourites tabs, the navigation drawer to the other screens, and
 * the search dialog that opens RecipesListActivity by name or by ingredients.
 */
public class MainActivity extends BaseActivity {

    /**
     * Passed as "queryText" to RecipesListActivity for an ingredients search; the terms are read
     * from ingredientsFilterList.
     */
    public static final String BY_INGREDIENTS = "BY_INGREDIENTS";
    /**
     * Static and mutable, so it outlives this activity and keeps the terms of the last ingredients
     * search until the next dialog clears it.
     */
    public static ArrayList<String> ingredientsFilterList = new ArrayList<>();

    public static Bundle getNonPersonalizedAdsBundle() {
        Bundle extras = new Bundle();
        // AdMob's "npa" = "1" extra asks for non-personalized ads.
        extras.putString("npa", "1");
        return extras;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // getItem returns these instances, and FragmentPagerAdapter asks for a position only when
        // no fragment for it is already attached.
        Fragment[] tabs = {new HomeFragment(), new RecentFragment(), new FavoriteFragment()};
        // Indexed in step with tabs, so both arrays must keep the same order and length.
        String[] titles = {getString(R.string.tab_home), getString(R.string.tab_recent), getString(R.string.tab_favorites)};
        ViewPager viewPager = findViewById(R.id.main_pager);
        // Only the tab on screen is resumed, so the favourites tab refreshes each time it is shown.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return tabs[position];
            }

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        TabLayout tabLayout = findViewById(R.id.main_tabs);
        // setupWithViewPager builds one tab per page from getPageTitle and keeps tab and page
        // selection in sync both ways.
        tabLayout.setupWithViewPager(viewPager);

        // Inflated here rather than in BaseActivity, so each subclass supplies its own drawer
        // items.
        baseBinding.navigationView.inflateMenu(R.menu.main_drawer_menu);
        baseBinding.navigationView.setNavigationItemSelectedListener(item -> {
            baseBinding.activityContainer.closeDrawers();
            int id = item.getItemId();
            if (id == R.id.nav_planner) {
                startActivity(new Intent(this, PlannerActivity.class));
            } else if (id == R.id.nav_settings) {
                startActivity(new Intent(this, SettingsActivity.class));
            } else if (id == R.id.nav_remove_ads) {
                Intent intent = new Intent(this, PremiumActivity.class);
                intent.putExtra(PremiumActivity.Companion.getFROM(), PremiumActivity.Companion.getFROM_HOME());
                startActivity(intent);
            } else if (id == R.id.nav_login) {
                startActivity(new Intent(this, LoginActivity.class));
            }
            return true;
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            showSearchDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * By name: the typed text goes to RecipesListActivity as "queryText". By ingredients: each
     * added term is kept in ingredientsFilterList and "queryText" is BY_INGREDIENTS.
     */
    private void showSearchDialog() {
        // A new binding and Dialog are made each time, so no view state carries over from an
        // earlier search.
        SearchFilterDialogBinding dialogBinding = SearchFilterDialogBinding.inflate(getLayoutInflater());
        Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogBinding.getRoot());
        // Cleared at every opening, so terms from an earlier dialog never enter this search.
        ingredientsFilterList.clear();

        // Each opening starts in name mode with the ingredients panel hidden, whatever was chosen
        // last time.
        dialogBinding.radiobuttonName.setChecked(true);
        dialogBinding.simpleSearchParent.setVisibility(View.VISIBLE);
        dialogBinding.ingFilterContainer.setVisibility(View.GONE);
        dialogBinding.radiogroup.setOnCheckedChangeListener((group, checkedId) -> {
            boolean byName = checkedId == R.id.radiobutton_name;
            dialogBinding.simpleSearchParent.setVisibility(byName ? View.VISIBLE : View.GONE);
            dialogBinding.ingFilterContainer.setVisibility(byName ? View.GONE : View.VISIBLE);
        });

        dialogBinding.searchButton.setOnClickListener(v -> {
            String queryText = dialogBinding.searchEdittext.getText().toString().trim();
            // An empty query leaves the dialog open and starts nothing.
            if (!queryText.isEmpty()) {
                startActivity(new Intent(this, RecipesListActivity.class).putExtra("queryText", queryText));
                dialog.dismiss();
            }
        });
        dialogBinding.addButton.setOnClickListener(v -> {
            String ingredient = dialogBinding.ingredientEdittext.getText().toString().trim();
            if (!ingredient.isEmpty()) {
                // Duplicates are not checked, so a term added twice appears twice in the list and
                // on screen.
                ingredientsFilterList.add(ingredient);
                // attachToRoot true appends the new row to ingredientsLinearlayout at once, so the
                // visible rows follow the list order.
                SingleTextItemBinding.inflate(getLayoutInflater(), dialogBinding.ingredientsLinearlayout, true)
                        .getRoot().setText(ingredient);
                dialogBinding.ingredientEdittext.setText("");
            }
        });
        dialogBinding.searchIngredientsButton.setOnClickListener(v -> {
            // With no terms added the button does nothing, so this dialog never starts
            // RecipesListActivity with an empty filter.
            if (!ingredientsFilterList.isEmpty()) {
                startActivity(new Intent(this, RecipesListActivity.class).putExtra("queryText", BY_INGREDIENTS));
                dialog.dismiss();
            }
        });
        dialogBinding.closeButton.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
