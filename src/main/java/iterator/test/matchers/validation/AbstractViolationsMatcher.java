/*
 * Validates the matched object with the default Bean Validation validator and collects the
 * validator classes of its constraint violations, optionally only those whose property path equals
 * a given field name. Subclasses decide the match from that list through matches() and supply the
 * general wording, while this class appends the " on field" suffix to both the expectation and the
 * mismatch text. Validation runs again when a mismatch is described, so each description reflects
 * a fresh run.
 */
package iterator.test.matchers.validation;

import java.util.ArrayList;
import java.util.List;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintViolation;
import javax.validation.Validation;

import org.hamcrest.Description;
import org.hamcrest.TypeSafeMatcher;

public abstract class AbstractViolationsMatcher<T> extends TypeSafeMatcher<T> {

    private String fieldName;

    /**
     * A null field name means violations on every property are counted.
     */
    AbstractViolationsMatcher() {
        this(null);
    }

    AbstractViolationsMatcher(String fieldName) {
        this.fieldName = fieldName;
    }

    /**
     * Builds a new validator factory on every call and compares the property path as a string, so
     * "name" selects only the top-level field of that name.
     */
    private List<Class<? extends ConstraintValidator>> violations(T item) {
        List<Class<? extends ConstraintValidator>> result = new ArrayList<>();
        for (ConstraintViolation<T> v : Validation.buildDefaultValidatorFactory().getValidator().validate(item))
            if (fieldName == null || fieldName.equals(v.getPropertyPath().toString()))
                result.addAll(v.getConstraintDescriptor().getConstraintValidatorClasses());
        return result;
    }

    private void describeField(Description description) {
        if (fieldName != null)
            description.appendText(" on field ").appendValue(fieldName);
    }

    @Override
    protected boolean matchesSafely(T item) {
        return matches(violations(item));
    }

    @Override
    public void describeTo(Description description) {
        describeGenerally(description);
        describeField(description);
    }

    @Override
    protected void describeMismatchSafely(T item, Description mismatchDescription) {
        // Recomputes the violations instead of reusing those from matchesSafely, so it must stay
        // free of side effects.
        describeMismatchGenerally(item, mismatchDescription, violations(item));
        describeField(mismatchDescription);
    }

    protected abstract void describeGenerally(Description description);

    protected abstract void describeMismatchGenerally(T item, Description mismatchDescription,
            List<Class<? extends ConstraintValidator>> actualViolations);

    protected abstract boolean matches(List<Class<? extends ConstraintValidator>> actualViolations);
}
