/*
 * Hamcrest matcher that succeeds when one given constraint validator class is among the violated
 * validator classes supplied by the superclass. Other violations alongside it do not cause a
 * mismatch. The mismatch text tells an empty list apart from a list that lacks the expected class.
 */
package iterator.test.matchers.validation;

import java.lang.annotation.Annotation;
import java.util.List;

import javax.validation.ConstraintValidator;

import org.hamcrest.Description;

public class HasViolationsMatcher<T, A extends Annotation, V extends ConstraintValidator<A, ?>>
        extends
            AbstractViolationsMatcher<T> {

    private Class<V> cvc;

    public HasViolationsMatcher(Class<V> constraintValidatorClass) {
        // A null field name is passed on to the superclass.
        this(constraintValidatorClass, null);
    }

    public HasViolationsMatcher(Class<V> constraintValidatorClass, String fieldName) {
        super(fieldName);
        cvc = constraintValidatorClass;
    }

    @Override
    public void describeGenerally(Description description) {
        description.appendValue(cvc).appendText(" constraint violation");
    }

    @Override
    protected boolean matches(List<Class<? extends ConstraintValidator>> actualViolations) {
        // The list's contains uses Class equality, so a subclass of the expected validator does
        // not count.
        return actualViolations.contains(cvc);
    }

    @Override
    protected void describeMismatchGenerally(T item, Description mismatchDescription,
            List<Class<? extends ConstraintValidator>> actualViolations) {
        if (actualViolations.isEmpty())
            mismatchDescription.appendText("was valid");
        else
            mismatchDescription.appendText("violated constraints ").appendValue(actualViolations).appendText(
                    " but not ").appendValue(this.cvc);
    }

}
