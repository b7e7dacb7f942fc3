/*
 * Shows one recipe whose data arrives as intent extras: an image pager, a pager of ingredients,
 * instructions and video tabs, a rating, cuisine and category links, and a chef row loaded from
 * Firebase Realtime Database. onCreate reads the extras into fields and copies the rating onto the
 * local Realm row before it builds the views. The ingredients and direction strings go to the tab
 * fragments and, through translatedIngredients and translatedDirection, into shareText. Eleven
 * language links translate both strings from English and write each result into tab1 and tab2. The
 * loading HUD opened at start is closed by the delayed favorite-icon check in onCreateOptionsMenu,
 * and the save item adds or removes the recipe through the application's FirebaseMethods.
 */
package com.norvetor.pressurecooker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.norvetor.pressurecooker.Application.App;
import com.norvetor.pressurecooker.Interfaces.TranslationCallback;
import com.norvetor.pressurecooker.Preferences.PurchasePrefManager;
import com.norvetor.pressurecooker.Utils.CategoryUtils;
import com.norvetor.pressurecooker.Utils.FirebaseMethods;
import com.norvetor.pressurecooker.Utils.NetworkTranslationUtils;
import com.norvetor.pressurecooker.adapters.RecipeAdapter;
import com.norvetor.pressurecooker.converter.WeightConverterActivity;
import com.norvetor.pressurecooker.favorite.FavoriteFragment;
import com.norvetor.pressurecooker.favorite.FavoriteRecipe;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.kaopiz.kprogresshud.KProgressHUD;
import com.stfalcon.imageviewer.StfalconImageViewer;
import com.stfalcon.imageviewer.listeners.OnImageChangeListener;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class RecipeDetailsActivity extends AppCompatActivity {

    /**
     * Log tag used only by the failure logging in checkLoginStatus.
     */
    private static final String TAG = "SPLASH";
    /**
     * Each details screen keeps its own recipe here, so a screen opened from this one leaves
     * this screen's shareText, translation spans, notes and comments on this recipe.
     */
    public String direction, ingredients, video_url, translatedDirection, translatedIngredients;

    /**
     * Receives the star value computed in onCreate, and also anchors the Snackbars shown after a
     * favorite add or remove.
     */
    public RatingBar ratingBar;
    /**
     * Shows the raw rating count in parentheses, for example (4), when num_rating is not the text
     * "null".
     */
    public TextView ratingCounter;

    /**
     * Two-letter language labels, each turned into one ClickableSpan in onCreate; cusine,
     * category, chefName and units are the clickable info rows under the header.
     */
    TextView translatear, translatetr, translatezh, translatefr, translatehi, translatepl,
            translatept, translatees, translatede, translateit, translatenl,
            cusine, category, chefName, units;
    /**
     * Raw strings from the intent extras. rating and num_rating can hold the literal text "null",
     * which onCreate checks before parsing, and an isNotification of "yes" makes Up and Back start
     * MainActivity in a cleared task instead of only finishing.
     */
    String cusineType, title, num_rating, rating, isNotification;

    /**
     * Read once in onCreate to decide on the banner ad; the notes button queries
     * PurchasePrefManager again on every click instead of using this field.
     */
    public boolean proVersion = false;

    /**
     * imageView is overwritten by each page the image pager instantiates, so it refers to the most
     * recently created page, which getLocalBitmapUri then reads.
     */
    ImageView imageView, chefImageView;
    /**
     * Static, so it is shared by every instance of this activity; onCreate loads it before
     * toolbarTextAppernce applies it to both title states.
     */
    static Typeface tf;
    /**
     * Comma-separated image URLs; CustomPagerAdapter splits this into one page per entry.
     */
    String image_url;
    /**
     * mViewPager pages through the recipe images, mViewPager2 through the three content tabs.
     */
    CustomPagerAdapter mCustomPagerAdapter;
    CustomPagerAdapter2 mCustomPagerAdapter2;
    ViewPager mViewPager, mViewPager2;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    /**
     * Created once in CustomPagerAdapter2.setupFragments; the translation callbacks write into
     * these exact instances, so the adapter must exist before a language link can be tapped.
     */
    IngredientsFragment tab1;
    DirectionsFragment tab2;
    VideoFragment tab3;
    private FloatingActionButton btnShare;
    private Button btnAddComments;
    private LinearLayout notesButton;
    /**
     * recipePositionInDB is the recipe key used for Realm, Firebase, notes and favorites;
     * cusinePositionInDB is only forwarded to the cuisine recipe list.
     */
    String recipePositionInDB, cusinePositionInDB;
    /**
     * Comma-separated, 1-based category indexes that getCategoriesNames turns into names.
     */
    String recipeCategoryPosition;
    SharedPreferences preferences;
    /**
     * loading covers start-up until the delayed menu check and each favorite update; translating
     * covers one pair of translation requests. Both are cancellable by the user.
     */
    KProgressHUD loading, translating;
    PurchasePrefManager prefs;
    TranslateViewModel viewModel;

    /**
     * One-element arrays used as mutable flags shared by the two callbacks of a language link.
     * Each callback sets its own flag, and whichever sees both set closes the HUD and clears them,
     * so the two requests may finish in either order.
     */
    Boolean[] ingTranslated = {false};
    Boolean[] dirTranslated = {false};
    /**
     * Favorite record for this recipe; onCreate replaces it with key, image and name from the
     * extras, and the menu code compares it against FavoriteFragment's in-memory list.
     */
    FavoriteRecipe currentRecipe = new FavoriteRecipe();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recipe_details);

        // Must exist before checkLoginStatus and the pro-version checks below, which both call
        // into it.
        prefs = new PurchasePrefManager(this);
        viewModel = new ViewModelProvider(this).get(TranslateViewModel.class);

        // Both HUDs are built before anything shows or dismisses them; loading stays visible until
        // the one-second task posted in onCreateOptionsMenu dismisses it.
        initTranslating();
        initLoading();
        loading.show();

        // Runs asynchronously and only acts when a signed-in user's reload fails.
        checkLoginStatus();

        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // An empty VmPolicy enables no StrictMode VM checks and replaces whatever policy was
        // active, so things such as file URIs passed in intents are not reported.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // The navigation bar colour setter exists only from API 21, hence the version gate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
        }

        proVersion = prefs.isProVersion();

        final AdView mAdView = findViewById(R.id.adView);
        // Free users get a banner ad request; for pro users the ad view is set to GONE so it takes
        // no space in the layout.
        if (!proVersion) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        } else {
            mAdView.setVisibility(View.GONE);
        }

        // Can be null; in that case every field filled from extras below keeps its default value.
        Bundle extras = getIntent().getExtras();

        category = findViewById(R.id.category_text);
        cusine = findViewById(R.id.cuisine_text);
        units = findViewById(R.id.units_converter_button);
        // Opens the weight converter without passing any recipe data.
        units.setOnClickListener(view -> {
            Intent intent = new Intent(this, WeightConverterActivity.class);
            startActivity(intent);
        });

        notesButton = findViewById(R.id.notes_button);
        // The notes intent is built first but started only for pro users; everyone else goes to
        // PremiumActivity with the FROM_HOME marker and the slide animation.
        notesButton.setOnClickListener(view -> {
            Intent intent = new Intent(this, NotesActivity.class);
            intent.putExtra("recipe_id", recipePositionInDB);
            if (!prefs.isProVersion()) {
                Intent intent2 = new Intent(this, PremiumActivity.class);
                intent2.putExtra(PremiumActivity.Companion.getFROM(), PremiumActivity.Companion.getFROM_HOME());
                startActivity(intent2);
                overridePendingTransition(R.anim.goup, R.anim.godown);
            } else {
                startActivity(intent);
            }
        });

        // Spanish link. Setting the text as SPANNABLE makes getText return a Spannable that a
        // click span can be attached to, and LinkMovementMethod is what routes taps to that span.
        translatees = findViewById(R.id.translatores);
        translatees.setMovementMethod(LinkMovementMethod.getInstance());
        translatees.setText("ES", TextView.BufferType.SPANNABLE);
        Spannable mySpannable = (Spannable) translatees.getText();

        ClickableSpan myClickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Both halves are requested at the same time from English; the HUD stays up until
                // both callbacks have run.
                translating.show();

                // Ingredients half: the result replaces tab1's text and becomes the ingredients
                // that shareText sends.
                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, ingredients,
                        "en", "es", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String ingredientsToTranslated) {
                                tab1.setIngredients(ingredientsToTranslated);
                                translatedIngredients = ingredientsToTranslated;
                                ingTranslated[0] = true;

                                // Worked order: if ingredients return first, ingTranslated is true
                                // and dirTranslated false, so nothing closes; when directions
                                // return, both are true, the HUD closes and both flags are cleared
                                // for the next tap. The clearing happens only while the HUD is
                                // still showing.
                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });

                // Directions half, the mirror of the ingredients callback, writing tab2 and
                // translatedDirection.
                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, direction,
                        "en", "es", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String directionsToTranslated) {
                                tab2.setDirections(directionsToTranslated);
                                translatedDirection = directionsToTranslated;
                                dirTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });
            }
        };
        // The span runs from 0 to the label's length, so a tap anywhere on the two letters starts
        // the translation.
        mySpannable.setSpan(myClickableSpan, 0, translatees.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // French link, using "fr" as the target with the same paired requests and HUD handling as
        // the Spanish link.
        translatefr = findViewById(R.id.translatorfr);
        translatefr.setMovementMethod(LinkMovementMethod.getInstance());
        translatefr.setText("FR", TextView.BufferType.SPANNABLE);
        mySpannable = (Spannable) translatefr.getText();


        myClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                translating.show();

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, ingredients,
                        "en", "fr", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String ingredientsToTranslated) {
                                tab1.setIngredients(ingredientsToTranslated);
                                translatedIngredients = ingredientsToTranslated;
                                ingTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, direction,
                        "en", "fr", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String directionsToTranslated) {
                                tab2.setDirections(directionsToTranslated);
                                translatedDirection = directionsToTranslated;
                                dirTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });
            }
        };
        mySpannable.setSpan(myClickableSpan, 0, translatefr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        // Italian link with target "it"; each result overwrites whatever an earlier language left
        // in the tabs and share fields.
        translateit = findViewById(R.id.translatorit);
        translateit.setMovementMethod(LinkMovementMethod.getInstance());
        translateit.setText("IT", TextView.BufferType.SPANNABLE);
        mySpannable = (Spannable) translateit.getText();


        myClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                translating.show();

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, ingredients,
                        "en", "it", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String ingredientsToTranslated) {
                                tab1.setIngredients(ingredientsToTranslated);
                                translatedIngredients = ingredientsToTranslated;
                                ingTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, direction,
                        "en", "it", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String directionsToTranslated) {
                                tab2.setDirections(directionsToTranslated);
                                translatedDirection = directionsToTranslated;
                                dirTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });
            }
        };
        mySpannable.setSpan(myClickableSpan, 0, translateit.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Portuguese link with target "pt"; the source is always the original English extras, not
        // an earlier translation.
        translatept = findViewById(R.id.translatorpt);
        translatept.setMovementMethod(LinkMovementMethod.getInstance());
        translatept.setText("PT", TextView.BufferType.SPANNABLE);
        mySpannable = (Spannable) translatept.getText();


        myClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                translating.show();

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, ingredients,
                        "en", "pt", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String ingredientsToTranslated) {
                                tab1.setIngredients(ingredientsToTranslated);
                                translatedIngredients = ingredientsToTranslated;
                                ingTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, direction,
                        "en", "pt", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String directionsToTranslated) {
                                tab2.setDirections(directionsToTranslated);
                                translatedDirection = directionsToTranslated;
                                dirTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });
            }
        };
        mySpannable.setSpan(myClickableSpan, 0, translatept.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Polish link with target "pl", built the same way as the links above.
        translatepl = findViewById(R.id.translatorpl);
        translatepl.setMovementMethod(LinkMovementMethod.getInstance());
        translatepl.setText("PL", TextView.BufferType.SPANNABLE);
        mySpannable = (Spannable) translatepl.getText();


        myClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                translating.show();

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, ingredients,
                        "en", "pl", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String ingredientsToTranslated) {
                                tab1.setIngredients(ingredientsToTranslated);
                                translatedIngredients = ingredientsToTranslated;
                                ingTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, direction,
                        "en", "pl", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String directionsToTranslated) {
                                tab2.setDirections(directionsToTranslated);
                                translatedDirection = directionsToTranslated;
                                dirTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });
            }
        };
        mySpannable.setSpan(myClickableSpan, 0, translatepl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Dutch link with target "nl", sharing the same two flags as every other language.
        translatenl = findViewById(R.id.translatornl);
        translatenl.setMovementMethod(LinkMovementMethod.getInstance());
        translatenl.setText("NL", TextView.BufferType.SPANNABLE);
        mySpannable = (Spannable) translatenl.getText();


        myClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                translating.show();

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, ingredients,
                        "en", "nl", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String ingredientsToTranslated) {
                                tab1.setIngredients(ingredientsToTranslated);
                                translatedIngredients = ingredientsToTranslated;
                                ingTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, direction,
                        "en", "nl", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String directionsToTranslated) {
                                tab2.setDirections(directionsToTranslated);
                                translatedDirection = directionsToTranslated;
                                dirTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });
            }
        };
        mySpannable.setSpan(myClickableSpan, 0, translatenl.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Arabic link with target "ar"; its results go into the same tab fragments as all other
        // languages.
        translatear = findViewById(R.id.translatorar);
        translatear.setMovementMethod(LinkMovementMethod.getInstance());
        translatear.setText("AR", TextView.BufferType.SPANNABLE);
        mySpannable = (Spannable) translatear.getText();


        myClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                translating.show();

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, ingredients,
                        "en", "ar", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String ingredientsToTranslated) {
                                tab1.setIngredients(ingredientsToTranslated);
                                translatedIngredients = ingredientsToTranslated;
                                ingTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, direction,
                        "en", "ar", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String directionsToTranslated) {
                                tab2.setDirections(directionsToTranslated);
                                translatedDirection = directionsToTranslated;
                                dirTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });
            }
        };
        mySpannable.setSpan(myClickableSpan, 0, translatear.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Turkish link with target "tr", following the same show, request and dismiss order.
        translatetr = findViewById(R.id.translatortr);
        translatetr.setMovementMethod(LinkMovementMethod.getInstance());
        translatetr.setText("TR", TextView.BufferType.SPANNABLE);
        mySpannable = (Spannable) translatetr.getText();


        myClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                translating.show();

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, ingredients,
                        "en", "tr", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String ingredientsToTranslated) {
                                tab1.setIngredients(ingredientsToTranslated);
                                translatedIngredients = ingredientsToTranslated;
                                ingTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, direction,
                        "en", "tr", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String directionsToTranslated) {
                                tab2.setDirections(directionsToTranslated);
                                translatedDirection = directionsToTranslated;
                                dirTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });
            }
        };
        mySpannable.setSpan(myClickableSpan, 0, translatetr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Chinese link with target "zh"; as with the others, the whole label is one clickable
        // span.
        translatezh = findViewById(R.id.translatorzh);
        translatezh.setMovementMethod(LinkMovementMethod.getInstance());
        translatezh.setText("ZH", TextView.BufferType.SPANNABLE);
        mySpannable = (Spannable) translatezh.getText();


        myClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                translating.show();

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, ingredients,
                        "en", "zh", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String ingredientsToTranslated) {
                                tab1.setIngredients(ingredientsToTranslated);
                                translatedIngredients = ingredientsToTranslated;
                                ingTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, direction,
                        "en", "zh", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String directionsToTranslated) {
                                tab2.setDirections(directionsToTranslated);
                                translatedDirection = directionsToTranslated;
                                dirTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });
            }
        };
        mySpannable.setSpan(myClickableSpan, 0, translatezh.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Hindi link with target "hi"; its callbacks set the same translated fields that shareText
        // reads.
        translatehi = findViewById(R.id.translatorhi);
        translatehi.setMovementMethod(LinkMovementMethod.getInstance());
        translatehi.setText("HI", TextView.BufferType.SPANNABLE);
        mySpannable = (Spannable) translatehi.getText();


        myClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                translating.show();

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, ingredients,
                        "en", "hi", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String ingredientsToTranslated) {
                                tab1.setIngredients(ingredientsToTranslated);
                                translatedIngredients = ingredientsToTranslated;
                                ingTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, direction,
                        "en", "hi", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String directionsToTranslated) {
                                tab2.setDirections(directionsToTranslated);
                                translatedDirection = directionsToTranslated;
                                dirTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });
            }
        };
        mySpannable.setSpan(myClickableSpan, 0, translatehi.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // German link with target "de", the last of the eleven language links.
        translatede = findViewById(R.id.translatorde);
        translatede.setMovementMethod(LinkMovementMethod.getInstance());
        translatede.setText("DE", TextView.BufferType.SPANNABLE);
        mySpannable = (Spannable) translatede.getText();


        myClickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                translating.show();

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, ingredients,
                        "en", "de", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String ingredientsToTranslated) {
                                tab1.setIngredients(ingredientsToTranslated);
                                translatedIngredients = ingredientsToTranslated;
                                ingTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });

                NetworkTranslationUtils.INSTANCE.getTranslationDone(RecipeDetailsActivity.this, direction,
                        "en", "de", new TranslationCallback() {
                            @Override
                            public void ontranslationComplete(@NonNull String directionsToTranslated) {
                                tab2.setDirections(directionsToTranslated);
                                translatedDirection = directionsToTranslated;
                                dirTranslated[0] = true;

                                if (translating.isShowing() && ingTranslated[0] && dirTranslated[0]) {
                                    translating.dismiss();
                                    ingTranslated[0] = false;
                                    dirTranslated[0] = false;
                                }
                            }
                        });
            }
        };
        mySpannable.setSpan(myClickableSpan, 0, translatede.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Comments need a signed-in user: a null id from initId sends the user to login, otherwise
        // the comments bottom sheet opens.
        btnAddComments = findViewById(R.id.fabcomments);
        btnAddComments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (((App) getApplication()).firebaseMethods.initId() == null) {
                    askUserToLogin();
                } else {
                    showBottomSheetDialog();
                }
            }
        });

        // Shares the same text as fab, using whatever translation was last applied.
        btnShare = findViewById(R.id.fabshare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareText();
            }
        });

        // Extras keys: p is the recipe key, cp the cuisine position and catP the category list;
        // the rest are display fields, with rating, num_rating and notification also passed as
        // strings.
        if (extras != null) {
            recipePositionInDB = extras.getString("p");
            cusinePositionInDB = extras.getString("cp");
            recipeCategoryPosition = extras.getString("catP");
            cusineType = extras.getString("cuisineType");
            title = extras.getString("title");
            ingredients = extras.getString("ingredients");
            direction = extras.getString("direction");
            image_url = extras.getString("image_url");
            video_url = extras.getString("video_url");
            rating = extras.getString("rating");
            num_rating = extras.getString("num_rating");
            isNotification = extras.getString("notification");

            // The translated copies start as the originals, so shareText sends untranslated text
            // until a language link is used.
            translatedDirection = direction;
            translatedIngredients = ingredients;

            // The key goes through String.valueOf, so a missing p extra gives the key "null"
            // rather than a null key.
            currentRecipe = new FavoriteRecipe();
            currentRecipe.setKey(String.valueOf(recipePositionInDB));
            currentRecipe.setImageUrl(image_url);
            currentRecipe.setName(title);

            // Copies the rating total and count onto the local RecipesModelClass row whose Key
            // equals the numeric recipe key, and skips a missing row. A non-numeric key or rating
            // makes parseInt or parseFloat throw, which cancels the transaction and reaches the
            // catch below.
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        RecipesModelClass rmc = realm.where(RecipesModelClass.class).equalTo("Key", Integer.parseInt(recipePositionInDB)).findFirst();

                        if (rmc != null) {
                            if (!rating.isEmpty() && !rating.equals("null") && rating != null) {
                                rmc.setRate(Float.parseFloat(rating));
                            }
                            if (!num_rating.isEmpty() && !num_rating.equals("null") && num_rating != null) {
                                rmc.setnumRate(Float.parseFloat(num_rating));
                            }
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Closed after the transaction whether it succeeded or not, since the catch above
            // swallows any failure.
            realm.close();
        }

        // Single cuisine: the whole text is one link opening RecipesListActivity with the cuisine
        // position and the cuisine name as title.
        if (cusineType != null && !cusineType.isEmpty() && !cusineType.contains(",")) {
            cusine.setMovementMethod(LinkMovementMethod.getInstance());
            cusine.setText(cusineType, TextView.BufferType.SPANNABLE);
            Spannable cuisineSpannable = (Spannable) cusine.getText();


            ClickableSpan cuisineClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    final Intent intent = new Intent(RecipeDetailsActivity.this, RecipesListActivity.class);
                    intent.putExtra("cuisinePosition", cusinePositionInDB);
                    intent.putExtra("title", cusineType);
                    startActivity(intent);
                }
            };

            cuisineSpannable.setSpan(cuisineClickableSpan, 0, cusineType.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (cusineType != null && !cusineType.isEmpty() && cusineType.contains(",")) {

            // The local title shadows the recipe title field, and the same assignment rewrites
            // cusineType with a space after each comma. Example: "Italian,Mexican" becomes
            // "Italian, Mexican", comma is 7, the first span covers 0 to 7 and the second 9 to 16.
            final String title = cusineType = cusineType.replace(",", ", ");

            // Only the first comma splits the text, so with "A,B,C" the second link covers, and
            // passes as its title, "B, C" as one piece.
            final int comma = title.indexOf(",");
            cusine.setMovementMethod(LinkMovementMethod.getInstance());
            cusine.setText(title, TextView.BufferType.SPANNABLE);
            final Spannable mySpannable2 = (Spannable) cusine.getText();


            ClickableSpan myClickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    final Intent intent = new Intent(RecipeDetailsActivity.this, RecipesListActivity.class);
                    intent.putExtra("cuisinePosition", cusinePositionInDB);
                    intent.putExtra("title", title.substring(0, comma));
                    startActivity(intent);
                }
            };

            ClickableSpan myClickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    final Intent intent = new Intent(RecipeDetailsActivity.this, RecipesListActivity.class);
                    intent.putExtra("cuisinePosition", cusinePositionInDB);
                    // comma + 2 skips the comma and the space inserted by the replace above.
                    intent.putExtra("title", title.substring(comma + 2, title.length()));
                    startActivity(intent);
                }
            };

            mySpannable2.setSpan(myClickableSpan1, 0, comma, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mySpannable2.setSpan(myClickableSpan2, comma + 2, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }

        // getCategoriesNames calls putName directly on this thread, so the category row is filled
        // before onCreate moves on.
        getCategoriesNames(recipeCategoryPosition, new GetName() {
            @Override
            public void putName(ArrayList<String> fetchList, ArrayList<Integer> pos) {

                // Joins the names with ", ", the same two characters the span loop below steps
                // over.
                StringBuilder categoryNames = new StringBuilder();
                for (int i = 0; i < fetchList.size(); i++) {
                    categoryNames.append("").append(fetchList.get(i));
                    if (i < fetchList.size() - 1) {
                        categoryNames.append(", ");
                    }
                }

                SpannableString spannableString = new SpannableString(categoryNames.toString());
                int current = 0;

                // Worked example: names Soups and Rice give "Soups, Rice"; Soups spans 0 to 5,
                // current moves to 7, and Rice spans 7 to 11.
                for (String s : fetchList) {
                    int end = current + s.length();

                    spannableString.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View view) {
                            final Intent intent = new Intent(RecipeDetailsActivity.this, RecipesListActivity.class);
                            // The position is looked up by name with indexOf, so if one name
                            // appears twice both of its links send the first occurrence's
                            // position.
                            intent.putExtra("p", pos.get(fetchList.indexOf(s)).toString());
                            intent.putExtra("title", s);
                            startActivity(intent);
                        }
                    }, current, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    current = end + 2;
                }

                category.setText(spannableString);
                category.setMovementMethod(LinkMovementMethod.getInstance());
            }
        });

        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Loaded before toolbarTextAppernce runs below, which applies it to both the collapsed and
        // expanded titles.
        tf = Typeface.createFromAsset(getAssets(), "fonts/didact.otf");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The Up arrow is handled by the android.R.id.home branch of onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ratingBar = findViewById(R.id.rating);
        ratingCounter = findViewById(R.id.ratingCounter);

        chefName = findViewById(R.id.chef_name);
        chefImageView = findViewById(R.id.chef_image);

        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        appBarLayout = findViewById(R.id.appBar);
        // Both helpers use collapsingToolbarLayout and appBarLayout, so they must run after the
        // two lookups above.
        dynamicToolbarColor();
        toolbarTextAppernce();

        // Constructed only after image_url has been read from the extras, because the adapter
        // splits it in a field initializer.
        mCustomPagerAdapter = new CustomPagerAdapter(this);
        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mCustomPagerAdapter);
        TabLayout tabDots = findViewById(R.id.tabDots);
        // true keeps the dot indicators rebuilt whenever the adapter's data changes.
        tabDots.setupWithViewPager(mViewPager, true);

        // Three tabs, matching both the titles array and the cases in getItem.
        mCustomPagerAdapter2 = new CustomPagerAdapter2(getSupportFragmentManager(), 3);
        mViewPager2 = findViewById(R.id.pager2);
        mViewPager2.setAdapter(mCustomPagerAdapter2);
        TabLayout tabIndicators = findViewById(R.id.tab2);
        tabIndicators.setupWithViewPager(mViewPager2, true);
        mViewPager2.setCurrentItem(0);
        // A limit of 3 with three pages keeps every tab's fragment attached when another tab is
        // selected, so tab1 and tab2 stay in place to receive translation results.
        mViewPager2.setOffscreenPageLimit(3);

        // With more than one rating, rating is treated as a total and shown as the mean: rating 18
        // with num_rating 4 shows 4.5 stars. With a count of 0 or 1 the value is shown as it is.
        if (!rating.equals("null")) {
            if (Float.parseFloat(num_rating) > 1) {
                ratingBar.setRating((Float.parseFloat(rating) / Float.parseFloat(num_rating)));
                ratingBar.invalidate();
            } else {
                ratingBar.setRating(Float.parseFloat(rating));
                ratingBar.invalidate();
            }
        }
        if (!num_rating.equals("null")) {
            ratingCounter.setText("(" + num_rating + ")");
        }

        // Queries only this recipe's key; the chef key sits under the recipe's cn child.
        FirebaseDatabase.getInstance().getReference("Recipes").orderByKey()
                .equalTo(recipePositionInDB)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {

                        if (snapshot.exists()) {
                            final String chefKey = String.valueOf(snapshot.child(String.valueOf(recipePositionInDB)).child("cn").getValue());

                            if (chefKey != null) {
                                // Reads the whole Chefs node once, then picks the chef by key:
                                // child t holds the name and child i the image URL.
                                FirebaseDatabase.getInstance().getReference("Chefs").orderByKey()
                                        .addListenerForSingleValueEvent(new ValueEventListener() {
                                            @Override
                                            public void onDataChange(@NonNull DataSnapshot chefsSnapshot) {
                                                if (chefsSnapshot.child(chefKey).child("t").getValue() != null)
                                                    chefName.setText(String.valueOf(chefsSnapshot.child(chefKey).child("t").getValue()));

                                                // The tap handlers are attached only when the chef
                                                // has an image value.
                                                if (chefsSnapshot.child(chefKey).child("i").getValue() != null) {

                                                    // A Glide exception is printed and caught so the tap
                                                    // handlers below are still attached.
                                                    try {
                                                        if (RecipeDetailsActivity.this != null)
                                                            Glide.with(RecipeDetailsActivity.this).load(String.valueOf(chefsSnapshot.child(chefKey).child("i").getValue()))
                                                                    .into(chefImageView);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                    // Opens the recipe list ordered by chef; chefKey
                                                    // must parse as an integer here or the tap throws.
                                                    chefImageView.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            final Intent intent = new Intent(RecipeDetailsActivity.this, RecipesListActivity.class);
                                                            intent.putExtra("image_url", image_url);
                                                            intent.putExtra("chef_name", chefName.getText());
                                                            intent.putExtra("chef_id", Integer.parseInt(chefKey));
                                                            intent.putExtra("orderBy", "chef");
                                                            startActivity(intent);
                                                        }
                                                    });

                                                    // The name forwards its tap to the image so both
                                                    // open the same list.
                                                    chefName.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            chefImageView.performClick();
                                                        }
                                                    });

                                                }
                                            }

                                            @Override
                                            public void onCancelled(@NonNull DatabaseError error) {

                                            }
                                        });
                            }
                        }

                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {

                    }
                });
    }

    /**
     * Cancellable translation spinner; closed by the second callback of a request pair or in
     * onDestroy.
     */
    private void initTranslating() {
        translating = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel(getString(R.string.translating))
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    /**
     * Cancellable wait spinner shared by start-up and the favorite add and remove calls.
     */
    private void initLoading() {
        loading = KProgressHUD.create(this)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel(getString(R.string.please_wait))
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    /**
     * Colours painted behind the toolbar and the status bar once the header collapses.
     */
    private void dynamicToolbarColor() {
        collapsingToolbarLayout.setContentScrimColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
        collapsingToolbarLayout.setStatusBarScrimColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimaryDark));
    }

    private void toolbarTextAppernce() {
        collapsingToolbarLayout.setCollapsedTitleTextAppearance(R.style.collapsedappbar);
        collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.expandedappbar);

        collapsingToolbarLayout.setCollapsedTitleTypeface(tf);
        collapsingToolbarLayout.setExpandedTitleTypeface(tf);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title shows only when fully collapsed: with a scroll range of 300, an offset
                // of -300 gives 300 minus 300, which is 0, and sets the title; any smaller scroll
                // clears it.
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    //Collapsed
                    collapsingToolbarLayout.setTitle(title);
                } else {
                    //Expanded
                    collapsingToolbarLayout.setTitle("");
                }
            }
        });
    }

    /**
     * Turns comma-separated 1-based indexes into names from CategoryUtils plus the matching
     * numbers, then passes both lists to the callback on the same thread. Example: "2,5" yields
     * the names at list indexes 1 and 4 and the positions 2 and 5.
     */
    public void getCategoriesNames(String foodList, final GetName getName) {

        ArrayList<String> names = CategoryUtils.getCategories();

        // Only the whole string is trimmed, so a token such as " 5" fails parseInt and is dropped,
        // as are 0, out-of-range and non-numeric tokens; empty tokens from ",," are skipped before
        // parsing.
        String[] arrOfStr = foodList.trim().split(",");
        final ArrayList<String> fetchList = new ArrayList<>();
        ArrayList<Integer> pos = new ArrayList<>();

        for (String value : arrOfStr) {
            if (!value.isEmpty()) {
                try {
                    // Both adds use the same parsed number and every throwing step comes before
                    // the first add, so the two lists always stay the same length and in step.
                    fetchList.add(names.get(Integer.parseInt(value) - 1));
                    pos.add(Integer.parseInt(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        getName.putName(fetchList, pos);
    }

    /**
     * Receives category names and their 1-based positions as parallel lists.
     */
    interface GetName {
        void putName(ArrayList<String> list, ArrayList<Integer> pos);
    }

    /**
     * Has the public void method taking one View that a layout onClick handler requires, and does
     * the same as the share button.
     */
    public void fab(View view) {
        shareText();
    }

    /**
     * Builds a plain-text summary: the title, then ingredients and directions rendered from HTML,
     * a video link when video_url is neither the text "null" nor empty, and finally the
     * browse-more line. It reads the translated fields, which hold the originals until a
     * translation runs; any exception is swallowed and then nothing is shared.
     */
    private void shareText() {
        try {
            Intent share = new Intent();
            share.setAction(Intent.ACTION_SEND);
            share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            share.setAction(Intent.ACTION_SEND);
            getLocalBitmapUri(imageView);

            if ((!video_url.equals("null")) && (!video_url.equals(""))) {
                share.putExtra(Intent.EXTRA_TEXT, title + "\n" + "\n" + Html.fromHtml(translatedIngredients)
                        + "\n" + "\n" + Html.fromHtml(translatedDirection) + "\n" + "\n" + "https://www.youtube.com/watch?v=" + video_url
                        + "\n" + "\n" + getString(R.string.browse_more) + " https://recipes.example/app");
            } else {
                share.putExtra(Intent.EXTRA_TEXT, title + "\n" + "\n" + Html.fromHtml(translatedIngredients)
                        + "\n" + "\n" + Html.fromHtml(translatedDirection)
                        + "\n" + "\n" + getString(R.string.browse_more) + " https://recipes.example/app");
            }

            share.setType("text/html");
            // Always shown through a chooser titled with the share_nav string, so the user picks
            // the target app.
            startActivity(Intent.createChooser(share, getString(R.string.share_nav)));
        } catch (Exception e) {
        }
    }

    /**
     * Writes the ImageView's bitmap to a new PNG in the app's external Pictures directory and
     * returns a file Uri for it. Returns null when the drawable is not a BitmapDrawable, including
     * when there is none, and also when writing fails.
     */
    public Uri getLocalBitmapUri(ImageView imageView) {
        // Extract Bitmap from ImageView drawable
        Drawable drawable = imageView.getDrawable();
        Bitmap bmp = null;
        if (drawable instanceof BitmapDrawable) {
            bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        } else {
            return null;
        }
        // Store image in the app-specific external pictures directory
        Uri bmpUri = null;
        try {
            // Use methods on Context to access package-specific directories on external storage.
            // This way, you don't need to request external read/write permission.
            File directory =
                    getExternalFilesDir(
                            Environment.DIRECTORY_PICTURES);
            // The current time in milliseconds is part of the name, so each call creates a
            // separate file rather than overwriting the last.
            File file =
                    new File(directory, "share_image_" + System.currentTimeMillis() + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 90 has no effect on the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.close();
            // Set only after the stream has closed without error; an IOException leaves it null.
            bmpUri = Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bmpUri;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.save_menu, menu);

        final MenuItem item = menu.findItem(R.id.saved);
        final Handler handler = new Handler(Looper.getMainLooper());
        // After one second, picks the outline or filled icon from FavoriteFragment's in-memory
        // list and dismisses the loading HUD shown since onCreate.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!FavoriteFragment.favoritesExists(currentRecipe)) {
                    item.setIcon(R.drawable.favorite_item);
                } else {
                    item.setIcon(R.drawable.favorite_item_pressed_white);
                }

                loading.dismiss();
            }
        }, 1000);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.saved) {

            // A non-null, non-empty id from initId counts as signed in; otherwise the user is sent
            // to login and the HUD is closed at once.
            if (((App) getApplication()).firebaseMethods.initId() != null && !((App) getApplication()).firebaseMethods.initId().isEmpty()) {
                loading.show();

                // Removal is chosen only when the in-memory favorites list already holds this
                // recipe; every other case adds it.
                if (!FavoriteFragment.favRecipes.isEmpty() && FavoriteFragment.favoritesExists(currentRecipe)) {
                    //remove item
                    item.setIcon(R.drawable.save_press);

                    ((App) getApplication()).firebaseMethods.removeFavoriteRecipe(currentRecipe.getKey(), new FirebaseMethods.RemoveFavRecipeCallback() {
                        @Override
                        public void success(boolean result) {
                            // On success the local list is updated to match the server and the
                            // outline icon is set; on failure the filled icon returns, since the
                            // recipe is still a favorite.
                            if (result) {
                                FavoriteFragment.removeFavorites(currentRecipe);
                                item.setIcon(R.drawable.favorite_item);
                                Snackbar.make(ratingBar, getString(R.string.removefavorite), Snackbar.LENGTH_LONG).show();
                            } else {
                                item.setIcon(R.drawable.favorite_item_pressed_white);
                            }

                            loading.dismiss();
                        }
                    });

                } else {
                    //add to item
                    item.setIcon(R.drawable.favorite_item_pressed_white);

                    ((App) getApplication()).firebaseMethods.addRecipeToFavorites(currentRecipe, new FirebaseMethods.AddFavRecipeCallback() {
                        @Override
                        public void success(boolean result) {
                            // The guarded add keeps favRecipes free of a second copy if the recipe
                            // got there meanwhile; on failure the outline icon is restored.
                            if (result) {
                                if (!FavoriteFragment.favoritesExists(currentRecipe)) {
                                    FavoriteFragment.favRecipes.add(currentRecipe);
                                }
                                item.setIcon(R.drawable.favorite_item_pressed_white);
                                Snackbar.make(ratingBar, getString(R.string.addfavorite), Snackbar.LENGTH_LONG).show();
                            } else {
                                item.setIcon(R.drawable.favorite_item);
                            }

                            // The HUD closes on both outcomes, so a failed add does not leave the
                            // spinner up.
                            loading.dismiss();
                        }
                    });
                }
            } else {
                askUserToLogin();
                loading.dismiss();
            }
        } else if (id == android.R.id.home) {
            // For isNotification "yes", clears the task and starts MainActivity, so Up lands on
            // the main screen instead of just closing this one.
            if (isNotification != null && isNotification.equals("yes")) {
                final Intent mainIntent = new Intent(RecipeDetailsActivity.this, MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                overridePendingTransition(R.anim.goup, R.anim.godown);
            } else {
                finish();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Same layout-handler signature as fab; unlike the comments button, it opens the sheet without
     * checking sign-in.
     */
    public void showComments(View view) {
        showBottomSheetDialog();
    }

    public void showBottomSheetDialog() {
        // A new sheet fragment is built on each call; its getTag() is still null because the
        // fragment has not been added yet.
        BottomSheetFragment bottomSheetDialogFragment = new BottomSheetFragment();
        bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Override
    public void onBackPressed() {
        // super runs first and by default finishes the activity; in the "yes" case MainActivity is
        // then started in a cleared task.
        super.onBackPressed();

        if (isNotification != null && isNotification.equals("yes")) {
            final Intent mainIntent = new Intent(RecipeDetailsActivity.this, MainActivity.class);
            mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.goup, R.anim.godown);
        } else {
            finish();
        }
    }

    /**
     * Shows a toast and opens LoginActivity with FROM set to CHAT; this screen stays in the back
     * stack beneath it.
     */
    public void askUserToLogin() {
        Toast.makeText(this, getString(R.string.please_login_first), Toast.LENGTH_SHORT).show();

        final Intent intent = new Intent(RecipeDetailsActivity.this, LoginActivity.class);
        intent.putExtra("FROM", "CHAT");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Both HUDs are dismissed so no progress dialog outlives this activity's window.
        super.onDestroy();

        loading.dismiss();
        translating.dismiss();
    }

    class CustomPagerAdapter extends PagerAdapter {

        Context mContext;
        LayoutInflater mLayoutInflater;
        /**
         * Initialised when the adapter is constructed, so image_url must already be set; a string
         * of only commas splits into zero entries and gives an empty pager.
         */
        String[] image_urls = image_url.split(",");

        public CustomPagerAdapter(Context context) {
            mContext = context;
            mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return image_urls.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The pager_item root must be a LinearLayout for the cast in destroyItem
            // to hold.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            // attachToRoot is false because the view is added to the container below, once it is
            // filled.
            View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
            imageView = itemView.findViewById(R.id.imageView);

            if (image_urls.length > 0) {
                // Loads the URL at this page's position into the page's own view, which is also
                // stored in the shared imageView field.
                Glide.with(RecipeDetailsActivity.this).load(image_urls[position]).into(imageView);

            } else {
                imageView.setBackgroundResource(R.mipmap.ic_launcher);
                Bitmap bitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                imageView.setImageBitmap(bitmap);
                imageView.setAlpha(3);
            }

            container.addView(itemView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The viewer opens at the tapped position, and its transition starts from the
                    // tapped ImageView.
                    openViewer(position, (ImageView) view);
                }
            });

            return itemView;
        }

        /**
         * Opens a full-screen viewer over all image URLs, loading each one with Glide as it comes
         * into view.
         */
        void openViewer(int position, ImageView imageView) {
            new StfalconImageViewer.Builder<>(RecipeDetailsActivity.this, image_urls, (view1, image) -> Glide.with(RecipeDetailsActivity.this)
                    .load(image)
                    .into(view1))
                    .withStartPosition(position)
                    .withTransitionFrom(imageView)
                    .withImageChangeListener(new OnImageChangeListener() {
                        @Override
                        public void onImageChange(int position) {

                        }
                    })
                    .show();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(((LinearLayout) object));
        }

        final RecipeDetailsActivity getActivity() {
            return RecipeDetailsActivity.this;
        }
    }

    /**
     * Serves the three content tabs from fixed fragment instances held in the activity's tab
     * fields.
     */
    class CustomPagerAdapter2 extends FragmentStatePagerAdapter {

        int mNumOfTabs;
        /**
         * Titles resolved once when the adapter is created; their order must match the cases in
         * getItem.
         */
        String tabs[] = {getString(R.string.ingredients),
                getString(R.string.Instructions),
                getString(R.string.video),
        };

        public CustomPagerAdapter2(FragmentManager fm, int NumOfTabs) {
            super(fm);
            this.mNumOfTabs = NumOfTabs;
            // Fragments are created in the constructor, so tab1 to tab3 are set as soon as the
            // adapter exists.
            setupFragments();
        }

        public void setupFragments() {
            tab1 = new IngredientsFragment();
            tab2 = new DirectionsFragment();
            tab3 = new VideoFragment();

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return (tabs[position]);
        }

        @Override
        public Fragment getItem(int position) {
            // A position outside 0 to 2 returns null; getCount limits the pager to mNumOfTabs
            // positions, which is 3 here.
            Fragment mFragment = null;
            switch (position) {
                case 0:
                    mFragment = tab1;
                    break;
                case 1:
                    mFragment = tab2;
                    break;
                case 2:
                    mFragment = tab3;
                    break;
            }
            return mFragment;
        }

        @Override
        public int getCount() {
            return mNumOfTabs;
        }
    }

    /**
     * Re-validates the cached Firebase user and, when the server reports the account disabled,
     * marks the device blocked and sends the user to login.
     */
    public void checkLoginStatus() {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if (user != null) {
            // reload refreshes the cached user from the server; only its failure is handled.
            user.reload().addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {

                    // Any failure signs the user out; the device-block path below runs only when
                    // the error message contains "disable".
                    FirebaseAuth.getInstance().signOut();

                    Log.w(TAG, "signInWithCredential:failure", task.getException());
                    // requireNonNull throws if the failed task carries no exception.
                    String message = Objects.requireNonNull(task.getException()).getMessage();
                    Log.w(TAG ,"signInWithEmail" + message);

                    Log.w(TAG, "signInWithEmail", task.getException());

                    if (message != null && message.contains("disable")) {
                        // The device is marked blocked locally before the server call, then
                        // confirmed or cleared by its result; either way LoginActivity starts as
                        // the root of a new task.
                        prefs.setBlockedDevice(true,"locked");
                        ((App) getApplication()).firebaseMethods.blockDevice(LoginActivity.UUID,"locked", new RecipeAdapter.SuccessCallback() {
                            @Override
                            public void success(boolean result, String message) {

                                if (result) {
                                    prefs.setBlockedDevice(true,"locked");
                                    Toast.makeText(RecipeDetailsActivity.this, getString(R.string.blocked_device), Toast.LENGTH_LONG).show();
                                } else {
                                    prefs.setBlockedDevice(false,"");
                                }

                                Intent mainIntent = new Intent(getApplicationContext(), LoginActivity.class);
                                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(mainIntent);

                            }
                        });
                    } else {
                        // Any other reload failure clears the blocked flag, and the user stays on
                        // this screen signed out.
                        prefs.setBlockedDevice(false,"");
                    }

                }
            });
        }
    }
}
