/*
 * Shows a home list of recipe categories or cuisines, read live from the Firebase Realtime
 * Database, and opens a recipe list for the tapped row. onCreateView builds the categories adapter
 * and its listeners. The selector popup stops the shown list through stopShownList, then builds a
 * fresh adapter, one-time read and child listener for the chosen node. A row tap stores its
 * adapter position in the static currentPosition and may show an interstitial first; then it
 * re-reads the node's keys in key order and starts RecipesListActivity for the key at that
 * position. Static fields carry the binding, typeface, preferences, ad and adapters, so the nested
 * holders and the static ad callback reach the current screen.
 */
package com.norvetor.pressurecooker;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListPopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norvetor.pressurecooker.Application.App;
import com.norvetor.pressurecooker.Preferences.PurchasePrefManager;
import com.norvetor.pressurecooker.Utils.CategoryUtils;
import com.norvetor.pressurecooker.databinding.FragmentHomeBinding;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.firebase.ui.database.SnapshotParser;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.kaopiz.kprogresshud.KProgressHUD;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * Static so that the static ad callback and both view holder types can reach the current view;
     * onCreateView assigns it for each new view and onDestroy sets it to null.
     */
    static FragmentHomeBinding fragmentHomeBinding;
    /**
     * Loaded from the bundled font in each onCreateView and applied to row titles by setTitle in
     * both holder types.
     */
    static Typeface typeface;
    /**
     * Assigned only for non-pro users; requestNewInterstitial reads its "ads" string to choose
     * what kind of request to send, so it must be set before that call.
     */
    static SharedPreferences preferences;
    /**
     * The most recently loaded interstitial, replaced on each successful load. Row clicks show it
     * when the click count reaches the configured limit, and its dismissal callback loads the next
     * one.
     */
    static InterstitialAd mInterstitialAd;
    /**
     * Static so that populateCategoryUtillsList, a static method, can read the categories adapter;
     * the popup replaces both adapters when a list is chosen again.
     */
    static FirebaseRecyclerAdapter<CategoriesModelClass, CategoriesViewHolder> firebaseRecyclerAdapterCategories;
    static FirebaseRecyclerAdapter<CuisineTypeModelClass, CuisinesViewHolder> firebaseRecyclerAdapterCuisineType;
    /**
     * Adapter position of the last tapped row. The detail lookups use it as an index into the
     * node's keys, and that index matches the list order because both the adapter and the lookup
     * read the node ordered by key.
     */
    public static int currentPosition;
    /**
     * Copy of the App-level click count, read on each tap that finds a loaded ad.
     */
    static int AdCounter;

    /**
     * Created on the first selector tap and reused afterwards; openPopupDialog reconfigures it
     * every time it opens.
     */
    public ListPopupWindow listPopupWindow;
    /**
     * Rebuilt for each view by initLoading and shown at once in onCreateView.
     */
    public KProgressHUD progressHUD;
    /**
     * Written with the current item count on every getItem call of whichever adapter served it.
     */
    static int allNods;
    /**
     * Read from PurchasePrefManager in onCreateView. Pro users get no ad loading, and category
     * taps skip the connectivity and ad checks.
     */
    public boolean proVersion = false;
    PurchasePrefManager purchasePrefs;
    /**
     * categoriesQuery is set in onCreateView before any popup pick; cuisinesQuery stays null until
     * cuisines are first chosen, which is why stopShownList checks it.
     */
    Query cuisinesQuery, categoriesQuery;
    /**
     * The shown list's refresh listener, on categoriesQuery for categories or on cuisinesQuery for cuisines.
     */
    ChildEventListener listChildListener;

    public HomeFragment() {
    }

    @Override
    public void onDestroyView() {
        // The shown list stops following the database with its view; a new view starts its own.
        stopShownList();
        super.onDestroyView();
    }

    /**
     * The static binding is dropped here, after the fragment itself ends, while onCreateView
     * replaces it with each new view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        fragmentHomeBinding = null;
    }

    /**
     * Stops the shown adapter's listening and removes the list's refresh listener, so that neither
     * outlives the list that a new one replaces.
     */
    private void stopShownList() {
        ((FirebaseRecyclerAdapter<?, ?>) fragmentHomeBinding.list.getAdapter()).stopListening();
        // Removal is tried on both queries because listChildListener may be registered on either;
        // removing a listener from a query it was never added to has no effect.
        categoriesQuery.removeEventListener(listChildListener);
        if (cuisinesQuery != null) {
            cuisinesQuery.removeEventListener(listChildListener);
        }
    }

    /**
     * Built per view and shown while categories load. It is dismissed once the first read finds
     * data or fails.
     */
    private void initLoading() {
        // Cancellable so the user can close it when no dismissal arrives; the dim amount darkens
        // the screen behind it by half.
        progressHUD = KProgressHUD.create(requireContext())
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setDetailsLabel(getString(R.string.please_wait))
                .setCancellable(true)
                .setAnimationSpeed(2)
                .setDimAmount(0.5f);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching (false) because the fragment manager adds the returned root
        // to the container itself.
        fragmentHomeBinding = FragmentHomeBinding.inflate(inflater, container, false);
        purchasePrefs = new PurchasePrefManager(requireActivity());
        proVersion = purchasePrefs.isProVersion();
        initLoading();
        // Shown before any database read starts, so the spinner covers the first categories load.
        progressHUD.show();
        typeface = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/didact.otf");

        // preferences is assigned first because requestNewInterstitial reads it immediately.
        if (!proVersion) {
            preferences = PreferenceManager.getDefaultSharedPreferences(requireActivity());
            requestNewInterstitial(requireActivity());
        }

        // Declares that adapter changes do not change the RecyclerView's own size, so updates need
        // no relayout of the list itself.
        fragmentHomeBinding.list.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireActivity());
        fragmentHomeBinding.list.setLayoutManager(linearLayoutManager);
        fragmentHomeBinding.categoriesSelectorButton.setVisibility(View.VISIBLE);
        // The popup is made once on demand, and each tap then toggles it through openPopupDialog
        // with the tapped button as anchor.
        fragmentHomeBinding.categoriesSelectorButton.setOnClickListener(view -> {

            if (listPopupWindow == null) {
                listPopupWindow = new ListPopupWindow(requireActivity());
            }

            openPopupDialog((TextView) view);
        });

        //load categories
        categoriesQuery = FirebaseDatabase.getInstance().getReference("Categories").orderByKey();

        FirebaseRecyclerOptions<CategoriesModelClass> options = new FirebaseRecyclerOptions.Builder<CategoriesModelClass>()
                .setQuery(categoriesQuery, new SnapshotParser<CategoriesModelClass>() {
                    @NonNull
                    @Override
                    public CategoriesModelClass parseSnapshot(@NonNull DataSnapshot snapshot) {
                        // The "i" and "t" children go to the constructor in that order. If either
                        // child is missing, getValue returns null and toString throws while the
                        // row is parsed.
                        return new CategoriesModelClass(snapshot.child("i").getValue().toString(),
                                snapshot.child("t").getValue().toString());
                    }
                }).build();

        // Categories adapter for the first view; besides binding rows it rebuilds CategoryUtils
        // whenever its data changes.
        firebaseRecyclerAdapterCategories = new FirebaseRecyclerAdapter<CategoriesModelClass, CategoriesViewHolder>(options) {
            @Override
            public CategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_layout, parent, false);
                // Each holder gets the pro flag so its click handler can decide whether to run the
                // ad and connectivity checks.
                return new CategoriesViewHolder(view, proVersion);
            }

            @Override
            public CategoriesModelClass getItem(int position) {
                allNods = getItemCount();
                return super.getItem(position);
            }

            @Override
            protected void onBindViewHolder(@NonNull CategoriesViewHolder holder, int position, @NonNull CategoriesModelClass cmc) {
                // Holders are never reused for other rows, so each bound position keeps its own
                // row view. A new holder is therefore built per row scrolled in, and each one
                // reassigns the static mView.
                holder.setIsRecyclable(false);
                // Glide is tied to the fragment's context, so a load still running is dropped when
                // the fragment goes away.
                holder.setImage(getContext(), cmc.getImage());
                holder.setTitle(cmc.getTitle());

            }

            @Override
            public void onDataChanged() {
                // The categories have loaded (or changed), so the details screen's category
                // names are rebuilt from them.
                populateCategoryUtillsList();
            }
        };
        try {
            // The adapter is attached before startListening so the first snapshot events reach a
            // list that is already bound; any exception is only printed, leaving the list empty.
            fragmentHomeBinding.list.setAdapter(firebaseRecyclerAdapterCategories);
            firebaseRecyclerAdapterCategories.notifyDataSetChanged();
            firebaseRecyclerAdapterCategories.startListening();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // This one-time read only switches the empty-state view. The HUD is dismissed when the
        // node has data or the read fails; on an empty node it stays up, and setCancellable(true)
        // lets the user close it.
        categoriesQuery.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                try {
                    if (snapshot.exists()) {
                        fragmentHomeBinding.noData.setVisibility(View.GONE);
                        firebaseRecyclerAdapterCategories.notifyDataSetChanged();
                        progressHUD.dismiss();
                    } else {
                        fragmentHomeBinding.noData.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed read is shown the same way as an empty node, and the spinner is closed so
            // it does not stay up.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                fragmentHomeBinding.noData.setVisibility(View.VISIBLE);
                progressHUD.dismiss();
            }
        });
        // Add, change and remove each trigger a full notifyDataSetChanged on the categories
        // adapter, while moves and cancellation are ignored. The returned listener is kept so
        // stopShownList can detach it later.
        listChildListener = categoriesQuery.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {
                firebaseRecyclerAdapterCategories.notifyDataSetChanged();
            }

            @Override
            public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {
                firebaseRecyclerAdapterCategories.notifyDataSetChanged();
            }

            @Override
            public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                firebaseRecyclerAdapterCategories.notifyDataSetChanged();
            }

            @Override
            public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {

            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {

            }
        });

        return fragmentHomeBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Rebuilds the shared CategoryUtils.categories from the categories adapter in list order,
     * keeping each t value once. For rows whose t values are A, B, A the result is A, B. On an
     * empty adapter the list is left cleared. Each getItem call here also updates allNods.
     */
    public static void populateCategoryUtillsList() {
        CategoryUtils.categories.clear();
        for (int i = 0; i < firebaseRecyclerAdapterCategories.getItemCount(); i++) {
            // The contains check goes through getCategories() while the add goes to the categories
            // field directly, so the deduplication relies on both naming the same list.
            if (!CategoryUtils.getCategories().contains(firebaseRecyclerAdapterCategories.getItem(i).t)) {
                CategoryUtils.categories.add(firebaseRecyclerAdapterCategories.getItem(i).t);
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Thread.currentThread().interrupt();
    }

    /**
     * Toggles the list selector. A tap while the popup shows closes it; otherwise the popup is set
     * up with two labels, category first and cuisine second, and picking one swaps the shown list
     * and closes the popup.
     */
    public void openPopupDialog(TextView anchor) {

        if (listPopupWindow.isShowing()) {
            listPopupWindow.dismiss();
        } else {
            try {

                // The label order fixes the meaning of the clicked index below: 0 rebuilds
                // categories, and any other index rebuilds cuisines.
                String[] labels = {getString(R.string.category2), getString(R.string.cuisine2)};

                listPopupWindow.setAnchorView(anchor);
                listPopupWindow.setModal(true);
                // The horizontal offset and the width are given in pixels.
                listPopupWindow.setHorizontalOffset(-62);
                listPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                listPopupWindow.setDropDownGravity(Gravity.TOP);
                listPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                listPopupWindow.setWidth(350);
                // The adapter is set anew on each opening, so the labels follow the current
                // locale's strings.
                listPopupWindow.setAdapter(new ArrayAdapter<String>(requireActivity(), R.layout.single_text_item, labels));
                listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        if (labels != null) {
                            // The button text set here is later compared with "Categories",
                            // ignoring case, by the interstitial's dismissal callback to decide
                            // which detail lookup runs after an ad.
                            anchor.setText(labels[i]);
                        }
                        // The old adapter and listener are stopped before the fields are
                        // overwritten, because after that nothing refers to them anymore.
                        stopShownList();

                        // Rebuilds the categories list as onCreateView does. This adapter does not
                        // override onDataChange, and this one-time read neither touches the
                        // spinner nor handles a failed read.
                        if (i == 0) {
                            categoriesQuery = FirebaseDatabase.getInstance().getReference("Categories").orderByKey();

                            FirebaseRecyclerOptions<CategoriesModelClass> options = new FirebaseRecyclerOptions.Builder<CategoriesModelClass>()
                                    .setQuery(categoriesQuery, new SnapshotParser<CategoriesModelClass>() {
                                        @NonNull
                                        @Override
                                        public CategoriesModelClass parseSnapshot(@NonNull DataSnapshot snapshot) {
                                            return new CategoriesModelClass(snapshot.child("i").getValue().toString(),
                                                    snapshot.child("t").getValue().toString());
                                        }
                                    }).build();

                            // Replaces the static categories adapter; a later
                            // populateCategoryUtillsList call reads this new instance.
                            firebaseRecyclerAdapterCategories = new FirebaseRecyclerAdapter<CategoriesModelClass, CategoriesViewHolder>(options) {
                                @Override
                                public CategoriesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
                                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_layout, parent, false);
                                    return new CategoriesViewHolder(view, proVersion);
                                }

                                @Override
                                public CategoriesModelClass getItem(int position) {
                                    allNods = getItemCount();
                                    return super.getItem(position);
                                }

                                @Override
                                protected void onBindViewHolder(@NonNull CategoriesViewHolder holder, int position, @NonNull CategoriesModelClass cmc) {
                                    holder.setIsRecyclable(false);
                                    holder.setImage(getContext(), cmc.getImage());
                                    holder.setTitle(cmc.getTitle());

                                }
                            };
                            // Same attach-then-listen order as in onCreateView, so the first
                            // events land in the bound list.
                            try {
                                fragmentHomeBinding.list.setAdapter(firebaseRecyclerAdapterCategories);
                                firebaseRecyclerAdapterCategories.notifyDataSetChanged();
                                firebaseRecyclerAdapterCategories.startListening();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Only switches the empty-state view: hidden when the node has
                            // children and shown when it has none.
                            categoriesQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    try {
                                        if (snapshot.exists()) {
                                            fragmentHomeBinding.noData.setVisibility(View.GONE);
                                            firebaseRecyclerAdapterCategories.notifyDataSetChanged();
                                        } else {
                                            fragmentHomeBinding.noData.setVisibility(View.VISIBLE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                }
                            });
                            // The new listener replaces the stored reference, so the next
                            // stopShownList detaches this one.
                            listChildListener = categoriesQuery.addChildEventListener(new ChildEventListener() {
                                @Override
                                public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {
                                    firebaseRecyclerAdapterCategories.notifyDataSetChanged();
                                }

                                @Override
                                public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {
                                    firebaseRecyclerAdapterCategories.notifyDataSetChanged();
                                }

                                @Override
                                public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                                    firebaseRecyclerAdapterCategories.notifyDataSetChanged();
                                }

                                @Override
                                public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {

                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });
                        } else {
                            // Builds the cuisines list from the "Cuisines" node, ordered by key
                            // for the same position-to-key match that firebaseRetriveMethod
                            // depends on.
                            cuisinesQuery = FirebaseDatabase.getInstance().getReference("Cuisines").orderByKey();

                            FirebaseRecyclerOptions<CuisineTypeModelClass> options = new FirebaseRecyclerOptions.Builder<CuisineTypeModelClass>()
                                    .setQuery(cuisinesQuery, new SnapshotParser<CuisineTypeModelClass>() {
                                        @NonNull
                                        @Override
                                        public CuisineTypeModelClass parseSnapshot(@NonNull DataSnapshot snapshot) {
                                            return new CuisineTypeModelClass(snapshot.child("i").getValue().toString(),
                                                    snapshot.child("t").getValue().toString());
                                        }
                                    }).build();

                            // Replaces any cuisines adapter built by an earlier pick; its rows use
                            // CuisinesViewHolder, which has its own click flow.
                            firebaseRecyclerAdapterCuisineType = new FirebaseRecyclerAdapter<CuisineTypeModelClass, CuisinesViewHolder>(options) {
                                @Override
                                public CuisinesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
                                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_item_layout, parent, false);
                                    return new CuisinesViewHolder(view, proVersion);
                                }

                                @Override
                                public CuisineTypeModelClass getItem(int position) {
                                    allNods = getItemCount();
                                    return super.getItem(position);
                                }

                                @Override
                                protected void onBindViewHolder(@NonNull CuisinesViewHolder holder, int position, @NonNull CuisineTypeModelClass ctmc) {
                                    holder.setIsRecyclable(false);
                                    // Images here load through the hosting activity rather than
                                    // the fragment context.
                                    holder.setImage(requireActivity(), ctmc.getImage());
                                    holder.setTitle(ctmc.getTitle());

                                }
                            };
                            try {
                                fragmentHomeBinding.list.setAdapter(firebaseRecyclerAdapterCuisineType);
                                firebaseRecyclerAdapterCuisineType.notifyDataSetChanged();
                                firebaseRecyclerAdapterCuisineType.startListening();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // As for categories, this read only switches the empty-state view; a
                            // failed read changes nothing.
                            cuisinesQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                                @Override
                                public void onDataChange(@NonNull DataSnapshot snapshot) {
                                    try {
                                        if (snapshot.exists()) {
                                            fragmentHomeBinding.noData.setVisibility(View.GONE);
                                            firebaseRecyclerAdapterCuisineType.notifyDataSetChanged();
                                        } else {
                                            fragmentHomeBinding.noData.setVisibility(View.VISIBLE);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {
                                }
                            });
                            // Keeping this listener in listChildListener lets the next pick or
                            // view teardown detach it from cuisinesQuery.
                            listChildListener = cuisinesQuery.addChildEventListener(new ChildEventListener() {
                                @Override
                                public void onChildAdded(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {
                                    firebaseRecyclerAdapterCuisineType.notifyDataSetChanged();
                                }

                                @Override
                                public void onChildChanged(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {
                                    firebaseRecyclerAdapterCuisineType.notifyDataSetChanged();
                                }

                                @Override
                                public void onChildRemoved(@NonNull DataSnapshot snapshot) {
                                    firebaseRecyclerAdapterCuisineType.notifyDataSetChanged();
                                }

                                @Override
                                public void onChildMoved(@NonNull DataSnapshot snapshot, @Nullable String previousChildKey) {

                                }

                                @Override
                                public void onCancelled(@NonNull DatabaseError error) {

                                }
                            });

                        }
                        // Closed only after the new list is wired, so the popup stays on screen
                        // while the swap runs.
                        listPopupWindow.dismiss();
                    }
                });
                listPopupWindow.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Loads one interstitial with the ad unit id from resources. The "ads" preference chooses the
     * request: "p" sends a plain request, "n" adds MainActivity's non-personalized bundle as AdMob
     * extras, and any other stored value, or none, loads nothing. Only onAdLoaded is overridden,
     * so a failed load leaves mInterstitialAd as it was. The dismissal callback chains the next
     * load, so at most one load follows each shown ad.
     */
    public static void requestNewInterstitial(Context context) {

        if (preferences.getString("ads", "").equals("p")) {
            InterstitialAd.load(context, context.getString(R.string.admob_inter_id), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    // The new ad replaces the stored one, and the click handlers show whichever ad
                    // is stored when the count is reached.
                    mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // load the next interstitial, then open the selected item
                            requestNewInterstitial(context);
                            // The item tapped before the ad opens only here, after dismissal; the
                            // button text, the last popup label or its initial layout text,
                            // selects the lookup, and currentPosition still holds the tapped row.
                            if (fragmentHomeBinding.categoriesSelectorButton.getText().toString().equalsIgnoreCase("Categories")) {
                                CategoriesViewHolder.firebaseRetriveMethodCategories(context);
                            } else {
                                CuisinesViewHolder.firebaseRetriveMethod(context);
                            }

                        }
                    });
                }
            });
        } else if (preferences.getString("ads", "").equals("n")) {

            // Same flow as the plain request, except that the extras bundle from MainActivity is
            // attached to the AdMob adapter before loading.
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, MainActivity.getNonPersonalizedAdsBundle()).build();
            InterstitialAd.load(context, context.getString(R.string.admob_inter_id), adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {

                            // load the next interstitial, then open the selected item
                            requestNewInterstitial(context);
                            if (fragmentHomeBinding.categoriesSelectorButton.getText().toString().equalsIgnoreCase("Categories")) {
                                CategoriesViewHolder.firebaseRetriveMethodCategories(context);
                            } else {
                                CuisinesViewHolder.firebaseRetriveMethod(context);
                            }

                        }
                    });
                }
            });
        }
    }

    //cuisine viewholder and its method to load cuisine details when cuisine selected
    public static class CuisinesViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shared by all cuisine holders and overwritten by each new one; firebaseRetriveMethod
         * starts the next screen from its context.
         */
        static View mView;
        CardView cardView;
        boolean proVersion;

        public CuisinesViewHolder(@NonNull View itemView, boolean proVersion) {
            super(itemView);
            // The static mView is replaced by each newly constructed holder, and
            // firebaseRetriveMethod goes through it; setImage and setTitle write into this
            // holder's own row.
            mView = itemView;
            this.proVersion = proVersion;

            cardView = itemView.findViewById(R.id.item);
            // Unlike the category holder, this click runs the connectivity and ad checks for pro
            // users too.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recorded before any asynchronous work, because the lookup started now or
                    // after an ad reads the position from this static field.
                    currentPosition = getAdapterPosition();
                    ConnectivityManager connectivityManager = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    // Offline taps only show a toast; nothing opens and the click count is left
                    // unchanged.
                    if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                        if (mInterstitialAd != null) {

                            AdCounter = ((App) view.getContext().getApplicationContext()).getCounter();
                            // The limit is parsed from a string resource on each tap, and a
                            // non-numeric value would throw here. With a limit of 3 and a count
                            // starting at 1, taps at count 1 and 2 raise the count and open the
                            // item at once; at count 3 the ad shows, the count resets to 1, and
                            // the item opens from the ad's dismissal callback. A count above the
                            // limit matches neither branch.
                            if (AdCounter == Integer.parseInt(view.getContext().getString(R.string.counter))) {

                                // The view's context must be a FragmentActivity for this cast; the
                                // item does not open here but after the ad is dismissed.
                                mInterstitialAd.show((FragmentActivity) view.getContext());
                                ((App) view.getContext().getApplicationContext()).setCounter(1);

                            } else if (AdCounter < Integer.parseInt(view.getContext().getString(R.string.counter))) {
                                ((App) view.getContext().getApplicationContext()).setCounter(((App) view.getContext().getApplicationContext()).getCounter() + 1);
                                firebaseRetriveMethod(itemView.getContext());
                            }

                        } else {
                            // With no ad loaded, the item opens at once and the click count is not
                            // touched.
                            firebaseRetriveMethod(itemView.getContext());
                        }
                    } else {
                        Toast.makeText(view.getContext(), "" + view.getContext().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }

        /**
         * Keys of the Cuisines node in key order, rebuilt on each lookup.
         */
        static List<String> cuisineCodes = new ArrayList<>();

        static Query cuisineKeysQuery;

        /**
         * Reads the whole Cuisines node once and takes the key at currentPosition. For keys a, b,
         * c and position 1 it picks b. The title is that key's t child, and String.valueOf turns a
         * missing value into "null". Both go to RecipesListActivity as the extras cuisinePosition
         * and title. A position beyond the key count, for example after a removal, makes get throw
         * IndexOutOfBoundsException; a failed read opens nothing.
         */
        public static void firebaseRetriveMethod(Context context) {

            // A new query each time rather than the fragment's cuisinesQuery, so this works from
            // the static ad callback even when the cuisines list has not been built.
            cuisineKeysQuery = FirebaseDatabase.getInstance().getReference("Cuisines").orderByKey();
            cuisineKeysQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    cuisineCodes.clear();
                    for (DataSnapshot shot : snapshot.getChildren()) {
                        cuisineCodes.add(shot.getKey());
                    }
                    String p = cuisineCodes.get(currentPosition);
                    String name = String.valueOf(snapshot.child(p + "/t").getValue());
                    Log.d("testteest", p + "---" + name);

                    Intent intent = new Intent(context, RecipesListActivity.class);
                    intent.putExtra("cuisinePosition", p);
                    intent.putExtra("title", name);

                    // The Intent is built with the given context but started through the most
                    // recently built holder's view context.
                    mView.getContext().startActivity(intent);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        }

        /**
         * Looks the image view up on each call; Glide decodes the image as a bitmap and ties the
         * request to the given context's lifecycle.
         */
        public void setImage(Context context, String image) {
            ImageView imageView = itemView.findViewById(R.id.image);
            Glide.with(context).asBitmap().load(image).into(imageView);
        }

        /**
         * Applies the font loaded in onCreateView; each call sets both the text and the typeface.
         */
        public void setTitle(String title) {
            TextView titleText = itemView.findViewById(R.id.titleText);
            titleText.setText(title);
            titleText.setTypeface(typeface);
        }
    }

    //category viewholder and its method to load category details when category selected
    public static class CategoriesViewHolder extends RecyclerView.ViewHolder {

        /**
         * Shared by all category holders and overwritten by each new one;
         * firebaseRetriveMethodCategories starts the next screen from its context.
         */
        static View mView;
        CardView cardView;
        boolean proVersion;

        public CategoriesViewHolder(@NonNull View itemView, boolean proVersion) {
            super(itemView);
            // The static mView is replaced by each newly constructed holder, and
            // firebaseRetriveMethodCategories uses it; the setters write into this holder's own
            // row.
            mView = itemView;
            this.proVersion = proVersion;

            cardView = itemView.findViewById(R.id.item);
            // Non-pro taps follow the same connectivity, ad and count flow as cuisine taps. Pro
            // taps skip all of it and open the item at once, even offline, where the lookup waits
            // for the database.
            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    currentPosition = getAdapterPosition();
                    if (!proVersion) {
                        ConnectivityManager connectivityManager = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                        if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting()) {
                            if (mInterstitialAd != null) {

                                AdCounter = ((App) view.getContext().getApplicationContext()).getCounter();
                                if (AdCounter == Integer.parseInt(view.getContext().getString(R.string.counter))) {

                                    mInterstitialAd.show((FragmentActivity) view.getContext());
                                    ((App) view.getContext().getApplicationContext()).setCounter(1);

                                } else if (AdCounter < Integer.parseInt(view.getContext().getString(R.string.counter))) {
                                    ((App) view.getContext().getApplicationContext()).setCounter(((App) view.getContext().getApplicationContext()).getCounter() + 1);
                                    firebaseRetriveMethodCategories(itemView.getContext());
                                }

                            } else {
                                firebaseRetriveMethodCategories(itemView.getContext());
                            }
                        } else {
                            Toast.makeText(view.getContext(), "" + view.getContext().getString(R.string.checkInternet), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        firebaseRetriveMethodCategories(itemView.getContext());
                    }
                }
            });
        }

        /**
         * Keys of the Categories node in key order, rebuilt on each lookup.
         */
        static List<String> categoriesCodes = new ArrayList<>();

        static Query categoryKeysQuery;

        /**
         * Same lookup as the cuisine one, on the Categories node. For keys x, y and position 0 it
         * opens x with x's t value as the title. The key goes under the extra name "p" instead of
         * "cuisinePosition", so the receiving screen gets a different extra name for each list.
         */
        public static void firebaseRetriveMethodCategories(Context context) {

            categoryKeysQuery = FirebaseDatabase.getInstance().getReference("Categories").orderByKey();
            categoryKeysQuery.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot snapshot) {
                    categoriesCodes.clear();
                    for (DataSnapshot shot : snapshot.getChildren()) {
                        categoriesCodes.add(shot.getKey());
                    }
                    String p = categoriesCodes.get(currentPosition);
                    String name = String.valueOf(snapshot.child(p + "/t").getValue());
                    Log.d("testteest", p + "---" + name);

                    Intent intent = new Intent(context, RecipesListActivity.class);
                    intent.putExtra("p", p);
                    intent.putExtra("title", name);

                    // Started through the static mView's context, so it needs at least one
                    // category holder to have been built.
                    mView.getContext().startActivity(intent);
                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            });

        }

        /**
         * Same loading as the cuisine holder: a bitmap request that follows the given context's
         * lifecycle.
         */
        public void setImage(Context context, String image) {
            ImageView imageView = itemView.findViewById(R.id.image);
            Glide.with(context).asBitmap().load(image).into(imageView);
        }

        /**
         * Uses the static typeface shared with the cuisine rows.
         */
        public void setTitle(String title) {
            TextView titleText = itemView.findViewById(R.id.titleText);
            titleText.setText(title);
            titleText.setTypeface(typeface);
        }
    }

}
