/*
 * Shows a recipe's comments from Firebase Realtime Database in a bottom sheet and lets the
 * signed-in user post one comment with a star rating. onCreateView builds the list and its
 * adapter, wires the button and rating bar, and attaches a child listener that keeps the list in
 * step with the database until onDestroyView removes it. Submitting first reads the recipe's r and
 * nr values and then its comments node. It updates the rating sum and count, refreshes the host
 * activity's rating bar and counter, and writes the comment keyed by user id. The host activity
 * must be a RecipeDetailsActivity, because its recipePositionInDB selects every database path used
 * here.
 */
package com.norvetor.pressurecooker;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetFragment extends BottomSheetDialogFragment {



    /**
     * Read once when the fragment is constructed; later code calls methods on it without a null
     * check, so a user must already be signed in.
     */
    FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
    //firebase databases
    private FirebaseDatabase mFirebaseDatabase;
    private DatabaseReference mMessagesDatabaseReference;

    RatingBar ratingBar;
    /**
     * Star value chosen in the sheet, truncated to an int; 0 means no rating was picked, and
     * newComment rejects that case.
     */
    int int_rating = 0;
    Button AddCommentButton;
    TextView yourComment;
    ListView UserComments;
    CommentsAdapter mCommentsAdapter;
    String ratingString;
    /**
     * Text of the recipe's nr (number of ratings) and, in ratingString, r (sum of ratings), filled
     * by newComment and defaulting to "0".
     */
    String num_ratingString = "0";
    private String mUsername;
    private String mUserPhotoUrl;
    /**
     * Rows shown in the list; the list is handed to the adapter, and onChildChanged edits it
     * directly before notifying the adapter.
     */
    List<CommentsModel>friendlyMessages;
    /**
     * Database keys of the comments, kept in the same order as friendlyMessages, so index i of one
     * matches row i of the other.
     */
    List<String> commentKeys = new ArrayList<>();
    RecipeDetailsActivity recipeDetails;
    ChildEventListener commentsListener;

    /**
     * Row count, refreshed after every add or change callback.
     */
    int commentsNumber;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View v =inflater.inflate(R.layout.fragment_bottom_sheet_dialog,container,false);
        UserComments = v.findViewById(R.id.userComments);
        //Connect ratingbar to UI
        ratingBar = v.findViewById(R.id.add_rating);
        mUsername = user.getDisplayName();
        // Without a usable photo URL, the placeholder URL from resources is stored with the
        // comment.
        if (user.getPhotoUrl() != null && !user.getPhotoUrl().equals("null")) {
            mUserPhotoUrl = user.getPhotoUrl().toString();
        }else {
            mUserPhotoUrl = getString(R.string.profilePlaceholderURL);
        }
        // Get a reference to our comments feed
        mFirebaseDatabase = FirebaseDatabase.getInstance();
        // The path depends on the recipePositionInDB of the details screen showing this sheet.
        recipeDetails = (RecipeDetailsActivity) requireActivity();
        // For example, a recipePositionInDB of 7 gives the path "Recipes/7/comments".
        mMessagesDatabaseReference = mFirebaseDatabase.getReference().child("Recipes/"+ recipeDetails.recipePositionInDB +"/comments");

        friendlyMessages = new ArrayList<>();
        mCommentsAdapter = new CommentsAdapter(requireContext(), R.layout.item_comment, friendlyMessages);
        UserComments.setAdapter(mCommentsAdapter);

        //Connect buttons to UI
        AddCommentButton = v.findViewById(R.id.addComment);
        yourComment = v.findViewById(R.id.yourComment);
        //Set the fonts
        Typeface textFont = Typeface.createFromAsset(requireActivity().getAssets(), "fonts/didact.otf");
        AddCommentButton.setTypeface(textFont);
        yourComment.setTypeface(textFont);


        //submit user comment
        AddCommentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newComment();
            }
        });

        //rating functionality
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The cast truncates, so a rating of 3.5 gives int_rating 3.
                ratingBar.setRating(rating);
                int_rating = (int) ratingBar.getRating();
            }
        });
        //Read already stored comments, even when they are updated
        attachDatabaseReadListener();
        // The listener was attached before returning, so rows can arrive as soon as the view is
        // shown.
        return v;

    }

    /**
     * A child listener delivers every existing comment first, then later additions and changes,
     * for as long as it stays attached, which is until onDestroyView removes it.
     */
    private void attachDatabaseReadListener(){
        // Rebuilt with the same path as in onCreateView, so the listener and the later removal use
        // the same location.
        mMessagesDatabaseReference = mFirebaseDatabase.getReference().child("Recipes/"+ recipeDetails.recipePositionInDB +"/comments");

        // The returned listener is kept so onDestroyView can detach exactly this one.
        commentsListener = mMessagesDatabaseReference.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                CommentsModel msg = dataSnapshot.getValue(CommentsModel.class);
                // The key is added before the row so that both lists grow together and keep
                // matching indexes.
                commentKeys.add(dataSnapshot.getKey());
                mCommentsAdapter.add(msg);
                UserComments.setAdapter(mCommentsAdapter);
                commentsNumber = mCommentsAdapter.getCount();
                }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                // The row index is found by searching commentKeys for the changed key.
                CommentsModel msg = dataSnapshot.getValue(CommentsModel.class);
                // The changed comment replaces its own row; the other comments stay listed.
                friendlyMessages.set(commentKeys.indexOf(dataSnapshot.getKey()), msg);
                UserComments.setAdapter(mCommentsAdapter);
                commentsNumber = mCommentsAdapter.getCount();
                mCommentsAdapter.notifyDataSetChanged();
            }

            // Removals and moves are not reflected in the list.
            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {

            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here stops database callbacks from touching views that no longer exist.
        mMessagesDatabaseReference.removeEventListener(commentsListener);
    }
    public void newComment() {
        // A comment needs both non-blank text and at least one star; otherwise only a toast is
        // shown.
        if (yourComment.getText().toString().trim().length() > 0 && int_rating > 0) {
            // The whole recipe node is read once to get its current rating sum r and count nr;
            // missing values count as "0".
            DatabaseReference myRef = mFirebaseDatabase.getReference().child("Recipes/" + recipeDetails.recipePositionInDB);
            myRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(final DataSnapshot dataSnapshot) {

                    //get rating and number of ratings
                    if (dataSnapshot.child("r").getValue() != null) {
                        if(dataSnapshot.child("r").getValue() != "null") {
                            // r holds the sum of all stars given and nr the number of raters; the
                            // shown rating is r / nr.
                            ratingString = String.valueOf(dataSnapshot.child("r").getValue());
                        }else {
                            ratingString="0";
                        }
                    }else {
                        ratingString="0";
                    }
                    if (dataSnapshot.child("nr").getValue() != null) {
                        if (dataSnapshot.child("nr").getValue() != "null") {
                            num_ratingString = String.valueOf(dataSnapshot.child("nr").getValue());
                        } else{
                            num_ratingString="0";}
                    }else {
                        num_ratingString="0";
                        }
                    //check for previous user's rate
                    FirebaseDatabase database = FirebaseDatabase.getInstance();
                    DatabaseReference commentsRef = database.getReference("Recipes/" + recipeDetails.recipePositionInDB + "/comments");
                    // A second one-time read of the comments checks whether this user already left
                    // a rating for the recipe.
                    commentsRef.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(final DataSnapshot dataSnapshot) {
                            //add comment on DB
                            int rat, numRat;
                            // Ratings already exist, so the new star value is merged into the
                            // running sum.
                            if (!num_ratingString.equals("0")) {
                                //the same user rate the same recipe again
                                if (dataSnapshot.child(user.getUid()).child("rating").exists()) {
                                    // This user rated before: the old rating is subtracted and the
                                    // count stays the same. For example, r 12, nr 3, old 4, new 5
                                    // gives a sum of 8 + 5 = 13 with a count of 3, shown as about
                                    // 4.33.
                                    ratingString = String.valueOf(Integer.parseInt(ratingString) - Integer.parseInt(dataSnapshot.child(user.getUid()).child("rating").getValue().toString()));
                                    rat = Integer.parseInt(ratingString) + int_rating;
                                    numRat = Integer.parseInt(num_ratingString);
                                }
                                // first rating from the user
                                else {
                                    // First rating from this user: for example, r 12, nr 3 and a
                                    // new 5 give 17 and 4, shown as 4.25.
                                    rat = Integer.parseInt(ratingString) + int_rating;
                                    numRat = Integer.parseInt(num_ratingString) + 1;
                                }
                                // Writes the new sum and count, then shows their average on the
                                // host's rating bar and the count as, for example, "(4)".
                                mFirebaseDatabase.getReference().child("Recipes/" + recipeDetails.recipePositionInDB + "/r").setValue(rat);
                                mFirebaseDatabase.getReference().child("Recipes/" + recipeDetails.recipePositionInDB + "/nr").setValue(numRat);
                                recipeDetails.ratingBar.setRating(Float.parseFloat(String.valueOf(rat)) / Float.parseFloat(String.valueOf(numRat)));
                                recipeDetails.ratingBar.invalidate();
                                recipeDetails.ratingCounter.setText("(" + numRat + ")");
                            }//first recipe rate
                            else{
                                // No ratings yet, so the sum becomes this rating and the count
                                // becomes 1; a rating of 4 shows as 4.0 with "(1)".
                                rat = int_rating;
                                num_ratingString= String.valueOf(Integer.parseInt(num_ratingString)+1);
                                numRat = Integer.parseInt(num_ratingString);
                                mFirebaseDatabase.getReference().child("Recipes/" + recipeDetails.recipePositionInDB + "/r").setValue(rat);
                                mFirebaseDatabase.getReference().child("Recipes/" + recipeDetails.recipePositionInDB + "/nr").setValue(numRat);
                                recipeDetails.ratingBar.setRating(Float.parseFloat(String.valueOf(rat)) / Float.parseFloat(String.valueOf(numRat)));
                                recipeDetails.ratingBar.invalidate();
                                recipeDetails.ratingCounter.setText("(" + numRat + ")");
                            }
                            // Stored under the user's uid, so each user holds at most one comment
                            // per recipe; posting again overwrites it, and the child listener
                            // reports that as a change.
                            CommentsModel selectedComment = new CommentsModel(yourComment.getText().toString(),mUsername,mUserPhotoUrl, int_rating);
                            mMessagesDatabaseReference.child(user.getUid()).setValue(selectedComment);


                            //empty comment
                            yourComment.setText("");
                            //reset rating
                            ratingBar.setRating(0);
                            //close keyboard
                            InputMethodManager imm = (InputMethodManager) yourComment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                            // Hides the keyboard once the comment has been sent and the inputs are
                            // reset.
                            imm.hideSoftInputFromWindow(yourComment.getWindowToken(), 0);
                        }

                        @Override
                        public void onCancelled(DatabaseError error) {
                            // A failed comments read is shown as a toast, and nothing is written.
                            Toast.makeText(yourComment.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    });

                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // A failed recipe read is shown as a toast before any rating or comment is
                    // written.
                    Toast.makeText(yourComment.getContext(), error.getMessage(), Toast.LENGTH_SHORT).show();
                }

            });

        } else {
            // Shown when the text is blank or no star has been chosen.
            Toast.makeText(requireActivity(), getString(R.string.emptyReview), Toast.LENGTH_SHORT).show();
        }
    }

}
