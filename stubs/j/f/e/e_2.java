// Stand-in for RxHttp's rxhttp.wrapper.entity.ParameterizedTypeImpl, under the short name the code
// calls: e_2.b.a(raw, arg) builds raw<arg>.
package j.f.e;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;

public final class e_2 implements ParameterizedType {

    /** The companion the code calls as e_2.b. */
    public static final Factory b = new Factory();

    public static final class Factory {
        public ParameterizedType a(Type rawType, Type... actualTypes) {
            return new e_2(rawType, actualTypes);
        }
    }

    private final Type rawType;
    private final Type[] actualTypeArguments;

    public e_2(Type rawType, Type... actualTypeArguments) {
        this.rawType = rawType;
        this.actualTypeArguments = actualTypeArguments;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return actualTypeArguments.clone();
    }

    @Override
    public Type getRawType() {
        return rawType;
    }

    @Override
    public Type getOwnerType() {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ParameterizedType)) return false;
        ParameterizedType other = (ParameterizedType) o;
        return rawType.equals(other.getRawType()) && other.getOwnerType() == null
                && Arrays.equals(actualTypeArguments, other.getActualTypeArguments());
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(actualTypeArguments) ^ rawType.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(rawType.getTypeName()).append('<');
        for (int i = 0; i < actualTypeArguments.length; i++) {
            if (i > 0) sb.append(", ");
            sb.append(actualTypeArguments[i].getTypeName());
        }
        return sb.append('>').toString();
    }
}
