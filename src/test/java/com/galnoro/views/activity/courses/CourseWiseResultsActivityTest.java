/*
 * Walks from the student dashboard into a course's results and certificate. The results list is
 * polled until its only row shows the course; that row opens the per-course screen, whose pre-test
 * button opens the section-wise result. The dashboard's certificate row then opens a screen whose
 * WebView is checked for the course's certificate file.
 */
package com.galnoro.views.activity.courses;

import static com.galnoro.Screens.next;
import static com.galnoro.Screens.texts;
import static com.galnoro.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galnoro.R;
import com.galnoro.Screens;
import com.galnoro.services.service.WebUrls;
import com.galnoro.views.activity.students.StudentDashBoardActivity;
import com.galnoro.views.activity.students.StudentTestResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The dashboard's results and certificates: a course's per-section test result and its certificate. */
@RunWith(RobolectricTestRunner.class)
public class CourseWiseResultsActivityTest {

    @Test
    @Config(qualifiers = "h1000dp")
    public void dashboardOpensCourseResultsAndCertificate() {
        Screens.login("EUM00000001", "Asha Verma", "9876543210");
        StudentDashBoardActivity dash = Screens.start(StudentDashBoardActivity.class, new Intent());
        ViewGroup results = dash.findViewById(R.id.Resultsrec);
        // Exact equality means exactly one result row, so child 0 is that course.
        waitFor(() -> texts(results).equals("Spoken English Beginner\n"));
        results.getChildAt(0).performClick();
        CourseWiseResultsActivity course = Screens.start(CourseWiseResultsActivity.class, next(dash));
        course.findViewById(R.id.preResult).performClick();
        StudentTestResultActivity result = Screens.start(StudentTestResultActivity.class, next(course));
        waitFor(() -> texts(result.findViewById(R.id.mycousreycler)).contains("Total Result"));
        // Each section shows total | correct: Grammar 2 | 2 gives %100, Vocabulary 2 | 1 gives
        // %50, and together 4 | 3 gives %75, which counts as Qualified.
        assertEquals("Grammar\nCorrect Marks \n2 | 2\n% Marks \n%100\nVocabulary\nCorrect Marks \n2 | 1\n% Marks \n%50\n"
                + "% Marks \n%75\nTotal Result\nCorrect Marks \n4 | 3\nQualified\n", texts(result.findViewById(R.id.mycousreycler)));

        ViewGroup certificates = dash.findViewById(R.id.mycousercertificatlist);
        assertEquals("Spoken English Beginner\n", texts(certificates));
        certificates.getChildAt(0).performClick();
        CourseCertificateActivity certificate = Screens.start(CourseCertificateActivity.class, next(dash));
        // The certificate file name carries course id 71, appended to the app's base url.
        assertEquals(WebUrls.Baseurl + "files/certificate71.pdf", shadowOf((WebView) certificate.findViewById(R.id.webview01)).getLastLoadedUrl());
    }
}
