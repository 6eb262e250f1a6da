/*
 * Exercises a category's sub-category screen under a logged-in student: tapping a sub-category,
 * "view all" and a course row each start the expected screen with the right id. The same
 * sub-category screen is then used for the drawer's logout, which resets the saved login status
 * and leads through the option screen to the student login. Each screen is started from the intent
 * the previous one launched, read with next, so the flow follows real navigation.
 */
package com.galnoro.views.activity.courses;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.views.activity.courses.CourseDetailsActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.models.UserDetails;
import com.galnoro.views.activity.main.CatWiseCourseActivity;
import com.galnoro.views.activity.main.ChooseOptionActivity;
import com.galnoro.views.activity.students.StudentLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A category's sub-categories, its course list (CatWiseCourseActivity) and the drawer's logout. */
@RunWith(RobolectricTestRunner.class)
public class CourseSubCategoryActivityTest {

    @Test
    public void subCategoriesLeadToCoursesAndLogoutToLogin() {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        // The sub-category screen is opened for category 4.
        CourseSubCategoryActivity subs = Screens.start(CourseSubCategoryActivity.class, new Intent().putExtra("CatID", "4"));
        // The second sub-category row is expected to open category 12.
        row(subs.getWindow().getDecorView(), R.id.subcourcatimterec, 1).findViewById(R.id.catimage).performClick();
        Intent grammar = next(subs);
        assertEquals(CatWiseCourseActivity.class.getName(), grammar.getComponent().getClassName());
        assertEquals("12", grammar.getStringExtra("CatID"));
        // "View all" starts the course list; that intent is then used to start
        // CatWiseCourseActivity.
        subs.findViewById(R.id.viewallcat).performClick();
        CatWiseCourseActivity courses = Screens.start(CatWiseCourseActivity.class, next(subs));
        View list = courses.getWindow().getDecorView();
        // Asking for the third row before reading texts means the list must hold at least three
        // courses.
        row(list, R.id.submaincourcecatrec, 2);
        assertTrue(texts(list).contains("Grammar Basics"));
        // The first course row carries course 71 under the extra key "CouresId".
        row(list, R.id.submaincourcecatrec, 0).findViewById(R.id.crsfram).performClick();
        assertEquals("71", next(courses).getStringExtra("CouresId"));

        subs.findViewById(R.id.layougout).performClick();
        // Logging out sets the stored status back to 0.
        assertEquals(0, new UserDetails(subs).GetStatus());
        Intent choose = next(subs);
        assertEquals(ChooseOptionActivity.class.getName(), choose.getComponent().getClassName());
        ChooseOptionActivity option = Screens.start(ChooseOptionActivity.class, choose);
        option.findViewById(R.id.loginBtn).performClick();
        assertEquals(StudentLoginActivity.class.getName(), next(option).getComponent().getClassName());
    }
}
