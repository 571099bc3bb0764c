/*
 * Runs the aapt tool on the APK named by the resource.apk system property. For each resource spec
 * line it prints, the test compares the id with the field of the same type and name in the R
 * classes. Resources with no R field are skipped. aapt must exit with 0, and more than 100 ids
 * must have been compared.
 */
package com.quadera.fashiongirl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** The packaged resources carry the ids that the checked-in R.java gives them. */
public class ResourceIdsTest {
    @Test
    public void everyShippedResourceThatRNamesHasRsId() throws Exception {
        Process aapt = new ProcessBuilder("aapt", "dump", "resources", System.getProperty("resource.apk"))
                .redirectErrorStream(true).start();
        // Group 1 is the hex id, group 2 the resource type and group 3 its name.
        Pattern spec = Pattern.compile("spec resource (0x[0-9a-f]+) com\\.quadera\\.fashiongirl:(\\w+)/(\\w+)");
        int checked = 0;
        try (BufferedReader out = new BufferedReader(new InputStreamReader(aapt.getInputStream()))) {
            for (String line; (line = out.readLine()) != null;) {
                Matcher m = spec.matcher(line);
                if (!m.find()) {
                    continue;
                }
                Integer rId = rField(m.group(2), m.group(3));
                if (rId != null) {
                    // Integer.decode reads the 0x prefix as hex; the type/name pair labels any
                    // failure.
                    assertEquals(m.group(2) + "/" + m.group(3), (int) rId, Integer.decode(m.group(1)).intValue());
                    checked++;
                }
            }
        }
        assertEquals(0, aapt.waitFor());
        assertTrue(checked > 100);
    }

    private static Integer rField(String type, String name) {
        try {
            // A missing nested class or field, such as a resource type R does not declare, returns
            // null so that line is skipped.
            return Class.forName("com.quadera.fashiongirl.R$" + type).getField(name).getInt(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
