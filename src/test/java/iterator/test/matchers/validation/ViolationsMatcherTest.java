/*
 * Uses the test instance itself as the validated bean: name carries @NotNull and nick has no
 * constraint, so name violates until a test sets it. Both matcher kinds are checked at object and
 * field level, and the failure text is checked in full.
 */
package iterator.test.matchers.validation;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import javax.validation.constraints.NotNull;

import org.hibernate.validator.internal.constraintvalidators.bv.NotNullValidator;
import org.junit.Test;

public class ViolationsMatcherTest {

    @NotNull
    String name;
    String nick;

    @Test
    public void objectHasNoViolations() {
        name = "Ann";
        assertThat(this, new HasNoViolationsMatcher<>());
    }

    @Test
    public void fieldHasNoViolations() {
        // Filtering on nick ignores the null name, so no violations remain.
        assertThat(this, new HasNoViolationsMatcher<>("nick"));
    }

    @Test
    public void objectHasViolation() {
        // Name is still null, so NotNullValidator appears in the collected list.
        assertThat(this, new HasViolationsMatcher<>(NotNullValidator.class));
    }

    @Test
    public void fieldHasViolation() {
        assertThat(this, new HasViolationsMatcher<>(NotNullValidator.class, "name"));
    }

    @Test
    public void failsOnValidFieldWithDescription() {
        AssertionError error = assertThrows(AssertionError.class,
                () -> assertThat(this, new HasViolationsMatcher<>(NotNullValidator.class, "nick")));
        // Expected text comes from describeTo plus the field suffix, and the "but" text from the
        // mismatch description plus the same suffix.
        assertEquals("\nExpected: <" + NotNullValidator.class + "> constraint violation on field \"nick\"\n"
                + "     but: was valid on field \"nick\"", error.getMessage());
    }
}
