/*
 * Robolectric tests of the comment sheet on the recipe details screen. They sign in directly
 * through FirebaseAuth, open the sheet from its button, post with a star count and text, and read
 * back the stored comment, the recipe's star total r and count nr, and what the sheet and details
 * screen show. The numbers show that r holds the sum of stars and the bar shows r divided by nr.
 */
package com.norvetor.pressurecooker;

import static com.norvetor.pressurecooker.RecipeDetailsTest.openRecipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The comments sheet of the details screen, its list, posting with stars and the recipe's rating. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * Resets the static admin flag so an admin sign-in does not carry into the next test.
     */
    @After
    public void forgetAdmin() {
        BaseActivity.isAdmin = null;
    }

    @Test
    public void postedCommentShowsInTheOpenListAndRecomputesTheRating() {
        signIn("ben@example.com", "ben-admin-1");
        RecipeDetailsActivity details = openRecipe("Mushroom Risotto");
        BottomSheetFragment sheet = openComments(details);
        // The sheet opens already listing an earlier comment by another user, as name then text.
        assertTrue(comments(sheet).contains("Anna Berg\nCreamy without all the stirring."));

        post(sheet, 5, "Rich and easy.");
        // Worked example: one earlier rating of 4 gives r 4 and nr 1; adding 5 makes r 9 and nr 2,
        // and the bar shows 9 / 2 = 4.5.
        assertEquals("9", String.valueOf(Screens.read("Recipes/2/r")));
        assertEquals("2", String.valueOf(Screens.read("Recipes/2/nr")));
        // The stars are stored under the poster's user id in the recipe's comments.
        assertEquals("5", String.valueOf(Screens.read("Recipes/2/comments/admin-ben/rating")));
        String list = comments(sheet);
        assertTrue(list, list.contains("Creamy without all the stirring.") && list.contains("Ben Carter\nRich and easy."));
        assertEquals(4.5f, ((RatingBar) details.findViewById(R.id.rating)).getRating(), 0.01f);
        // The details screen shows the rating count in brackets.
        assertTrue(Screens.texts(details).contains("(2)"));
    }

    @Test
    public void ratingAgainReplacesTheUsersEarlierStarsAndComment() {
        signIn("anna@example.com", "anna-cooks-1");
        RecipeDetailsActivity details = openRecipe("Chicken Curry");
        BottomSheetFragment sheet = openComments(details);
        // This account already rated the recipe: its old stars come out of r and nr stays 2, so
        // the bar shows 6 / 2 = 3.
        post(sheet, 2, "Too spicy today.");
        assertEquals("6", String.valueOf(Screens.read("Recipes/1/r")));
        assertEquals("2", String.valueOf(Screens.read("Recipes/1/nr")));
        assertEquals(3f, ((RatingBar) details.findViewById(R.id.rating)).getRating(), 0.01f);
        String list = comments(sheet);
        assertTrue(list, list.contains("A little more garlic next time.") && list.contains("Too spicy today."));
        // The account's earlier comment is replaced, not kept beside the new one.
        assertFalse(list, list.contains("Tender and quick"));
    }

    @Test
    public void firstRatingOfAnUnratedRecipeIsItsRating() {
        signIn("anna@example.com", "anna-cooks-1");
        RecipeDetailsActivity details = openRecipe("Black Bean Chili");
        post(openComments(details), 4, "Good and smoky.");
        // With no earlier ratings the first stars are the whole total: r 4, nr 1.
        assertEquals("4", String.valueOf(Screens.read("Recipes/3/r")));
        assertEquals("1", String.valueOf(Screens.read("Recipes/3/nr")));
        assertTrue(Screens.texts(details).contains("(1)"));
    }

    @Test
    public void aRecipeOpenedFromThisOneLeavesTheCommentsOnThisRecipe() {
        signIn("anna@example.com", "anna-cooks-1");
        RecipeDetailsActivity chili = openRecipe("Black Bean Chili");
        // The chef link opens a list, from which another recipe's details are opened on top.
        chili.findViewById(R.id.chef_name).performClick();
        RecipeDetailsTest.openFromList(Screens.follow(), "Beef Ragu");
        post(openComments(chili), 4, "Good and smoky.");
        assertEquals("4", String.valueOf(Screens.read("Recipes/3/r")));
        // Posting on the first screen's sheet still writes to recipe 3; the recipe opened on top
        // gets no comments.
        assertNull(Screens.read("Recipes/4/comments"));
        assertTrue(Screens.texts(chili).contains("(1)"));
    }

    @Test
    public void closingTheSheetRightAfterSendingKeepsTheCommentAndStopsItsList() {
        signIn("anna@example.com", "anna-cooks-1");
        BottomSheetFragment sheet = openComments(openRecipe("Black Bean Chili"));
        ListView list = sheet.getView().findViewById(R.id.userComments);
        ((RatingBar) sheet.getView().findViewById(R.id.add_rating)).setRating(4);
        ((TextView) sheet.getView().findViewById(R.id.yourComment)).setText("Good and smoky.");
        sheet.getView().findViewById(R.id.addComment).performClick();
        // Dismissed at once, before idle lets the write complete.
        sheet.dismiss();
        Screens.idle(1000);
        assertEquals("4", String.valueOf(Screens.read("Recipes/3/comments/user-anna/rating")));
        // The write still lands, but the closed sheet's list is left with no rows.
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void aCommentNeedsTextAndStars() {
        signIn("anna@example.com", "anna-cooks-1");
        BottomSheetFragment sheet = openComments(openRecipe("Black Bean Chili"));
        // Zero stars and whitespace-only text are each refused: neither comments nor r are
        // written.
        post(sheet, 0, "No stars given.");
        post(sheet, 4, "   ");
        assertNull(Screens.read("Recipes/3/comments"));
        assertNull(Screens.read("Recipes/3/r"));
    }

    @Test
    public void commentsNeedSignIn() {
        RecipeDetailsActivity details = openRecipe("Black Bean Chili");
        details.findViewById(R.id.fabcomments).performClick();
        // Signed out, the comments button starts the login screen instead of the sheet.
        assertEquals(LoginActivity.class.getName(), Screens.nextIntent().getComponent().getClassName());
    }

    private static void signIn(String email, String password) {
        // Signs in through FirebaseAuth directly, skipping the login screen, and gives the result
        // time to arrive.
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, password);
        Screens.idle(500);
    }

    private static BottomSheetFragment openComments(RecipeDetailsActivity details) {
        details.findViewById(R.id.fabcomments).performClick();
        Screens.idle(1000);
        // The sheet is found among the details screen's fragments; if none is there the test
        // fails.
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetFragment) return (BottomSheetFragment) fragment;
        }
        throw new AssertionError("no comments sheet");
    }

    private static void post(BottomSheetFragment sheet, int stars, String comment) {
        ((RatingBar) sheet.getView().findViewById(R.id.add_rating)).setRating(stars);
        ((TextView) sheet.getView().findViewById(R.id.yourComment)).setText(comment);
        sheet.getView().findViewById(R.id.addComment).performClick();
        Screens.idle(1000);
    }

    /** The shown comments: each row's texts, one a line. */
    private static String comments(BottomSheetFragment sheet) {
        ListView list = sheet.getView().findViewById(R.id.userComments);
        StringBuilder out = new StringBuilder();
        // Only rows currently laid out are read, not every item of the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            for (int id : new int[]{R.id.nameTextView, R.id.commentTextView}) {
                out.append(((TextView) list.getChildAt(i).findViewById(id)).getText()).append('\n');
            }
        }
        return out.toString();
    }
}
