/*
 * Small success-or-failure holder built on Kotlin's result encoding. runCatching runs a block and
 * stores either its value or a Kotlin failure marker, and success then unpacks that.
 * throwOnFailure rethrows a failure marker, which is caught into a Failure, while any other value
 * becomes a Success.
 */
package app.core;

public interface Result {
    public static final Companion INSTANCE = Companion.INSTANCE;

    public static final class Companion {
        public static final Companion INSTANCE = new Companion();

        /**
         * Anything thrown by throwOnFailure for this value becomes a Failure instead of propagating.
         */
        public final <T> Result success(T value) {
            Result result;
            try {
                kotlin.ResultKt.throwOnFailure(value);
                result = new Success(value);
            } catch (Throwable th) {
                result = new Failure(th);
            }
            return result;
        }

        public final Result runCatching(kotlin.jvm.functions.Function0<?> block) {
            Object outcome;
            try {
                outcome = block.invoke(); // kotlin.Result's box is the bare value
            } catch (Throwable th) {
                // createFailure wraps the throwable so that success recognizes it and produces a
                // Failure holding the original throwable.
                outcome = kotlin.ResultKt.createFailure(th);
            }
            return success(outcome);
        }
    }

    public static final class Failure implements Result {

        public final Throwable exception;

        public Failure(Throwable exception) {
            this.exception = exception;
        }

        public final Throwable getException() {
            return this.exception;
        }
    }

    public static final class Success implements Result {
        public final Object value;

        public Success(Object value) {
            this.value = value;
        }

        public final Object getValue() {
            return this.value;
        }
    }
}
