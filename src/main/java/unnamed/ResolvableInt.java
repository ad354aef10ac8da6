/*
 * Wraps an int used as is or, when indirect, looked up through the DisplayManager held in
 * Constants.displayManager. An indirect code of -1 is returned without lookup. equals and hashCode
 * resolve on every call, so indirect values need the manager set first or they throw
 * IllegalStateException.
 */
package unnamed;

public class ResolvableInt {

    private int code;
    private boolean indirect;
    private transient Integer cachedValue;

    public ResolvableInt(int code, boolean indirect) {
        this.code = code;
        this.indirect = indirect;
    }

    /**
     * Resolves once and keeps the result, so later manager changes are not seen here, unlike
     * equals and hashCode.
     */
    public Integer getCachedValue() {
        if (cachedValue == null) {
            cachedValue = new Integer(resolveValue());
        }
        return cachedValue;

    }

    public int resolveValue() {
        if (indirect == false) {
            return code;
        } else {
            if (code == -1) {
                return -1;
            } else {
                DisplayManager manager = Constants.displayManager;
                if (manager == null) {
                    throw new IllegalStateException();
                }
                return manager.resolve(code);

            }

        }

    }

    public String toString() {
        try {
            return Integer.toHexString(resolveValue());
        } catch (IllegalStateException ile) {
            return super.toString();
        }
    }

    public boolean equals(Object o) {
        if (o instanceof ResolvableInt) {
            ResolvableInt ri = (ResolvableInt) o;
            return resolveValue() == ri.resolveValue();
        }
        return false;
    }

    public int hashCode() {
        return resolveValue();
    }

    /**
     * Leaves code 0 and indirect false, so this resolves to 0.
     */
    public ResolvableInt() {
    }
}
