/*
 * Hamcrest matcher that succeeds only when the list of violated constraint validator classes it
 * gets from the superclass is empty. It reports that list as the mismatch, and passes an optional
 * field name to the superclass unchanged.
 */
package iterator.test.matchers.validation;

import java.util.List;

import javax.validation.ConstraintValidator;

import org.hamcrest.Description;

public class HasNoViolationsMatcher<T> extends AbstractViolationsMatcher<T> {

    public HasNoViolationsMatcher() {
        super();
    }

    public HasNoViolationsMatcher(String fieldName) {
        super(fieldName);
    }

    @Override
    protected void describeGenerally(Description description) {
        description.appendText("no constraint violations");
    }

    @Override
    protected void describeMismatchGenerally(T item, Description mismatchDescription,
            List<Class<? extends ConstraintValidator>> actualViolations) {
        mismatchDescription.appendText("violated constraints ").appendValue(actualViolations);
    }

    @Override
    protected boolean matches(List<Class<? extends ConstraintValidator>> actualViolations) {
        // Any single violation makes the match fail, even one unrelated to the field being
        // checked.
        return actualViolations.isEmpty();
    }
}
