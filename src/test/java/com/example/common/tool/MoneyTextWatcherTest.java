/*
 * Drives MoneyTextWatcher through setText on real EditTexts and checks both the text it rewrites
 * and the text it reports. With two decimals it trims extra decimals, puts a zero before a lone
 * point and strips leading zeros. With four decimals it keeps four.
 */
package com.example.common.tool;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MoneyTextWatcherTest {

    @Test
    public void decimalsAreCappedAndTheFinalTextReported() {
        List<String> reported = new ArrayList<>();
        EditText two = new EditText(RuntimeEnvironment.getApplication());
        two.addTextChangedListener(new MoneyTextWatcher(two, 2, s -> reported.add(s.toString())));
        two.setText("12.345");
        assertEquals("12.34", two.getText().toString());
        two.setText(".5");
        assertEquals("0.5", two.getText().toString());
        two.setText("007");
        assertEquals("7", two.getText().toString());
        // "0." is only checked through the reported list, whose last entry shows it is left as
        // typed.
        two.setText("0.");
        // Each setText adds exactly one entry, and that entry is the corrected text rather than
        // the raw input.
        assertEquals("[12.34, 0.5, 7, 0.]", reported.toString());

        EditText four = new EditText(RuntimeEnvironment.getApplication());
        four.addTextChangedListener(new MoneyTextWatcher(four, 4, s -> { }));
        four.setText("1.123456");
        assertEquals("1.1234", four.getText().toString());
    }
}
