package com.soldelor.ichampclient.request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * What RequestExecute reports, on the main thread: onPrepare before the request, then onToast
 * when the result carries a toast, onSuccess with the value or onFail with the error, and
 * onComplete last. The value's type is this class's type argument, so callers subclass it with a
 * concrete type, or hand the type to the constructor.
 */
public abstract class Callback<T> {

    /** The value's type where the subclass cannot name it (a type variable); else null. */
    final Type type;

    /**
     * The type stays null, so RequestExecute reads the value type from the subclass's type
     * argument. An anonymous subclass must therefore name a concrete type, as in new
     * Callback<Foo>() {}.
     */
    public Callback() {
        this(null);
    }

    /**
     * An explicit value type, which RequestExecute uses instead of reading the class's type
     * argument.
     */
    protected Callback(Type type) {
        this.type = type;
    }

    public void onPrepare() {
    }

    public void onSuccess(T result) {
    }

    public void onFail(Throwable t) {
    }

    public void onComplete() {
    }

    public void onToast(String msg) {
    }

    /**
     * A callback that reads the value as type and reports to callback: for a screen whose one
     * callback gets values of several types (a list screen used without a type argument).
     */
    public static <T> Callback<T> typed(Type type, final Callback<T> callback) {
        // This anonymous class's type argument is the variable T. The type passed here is what
        // RequestExecute reads instead.
        return new Callback<T>(type) {
            @Override
            public void onPrepare() {
                callback.onPrepare();
            }

            @Override
            public void onSuccess(T result) {
                callback.onSuccess(result);
            }

            @Override
            public void onFail(Throwable t) {
                callback.onFail(t);
            }

            @Override
            public void onComplete() {
                callback.onComplete();
            }

            @Override
            public void onToast(String msg) {
                callback.onToast(msg);
            }
        };
    }

    /**
     * The type that cls gives the first type parameter of base, a generic class it extends, through
     * any generic classes between them (a list screen's value type, for its callback); null where
     * cls extends base without a type argument.
     */
    public static Type typeArgument(Class<?> cls, Class<?> base) {
        Map<TypeVariable<?>, Type> given = new HashMap<>();
        // base must be an ancestor of cls. Example: for B extends A<String> and A<X> extends
        // base<X>, the first step maps X to String, the loop stops at A, and base's argument X
        // resolves to String.
        while (cls.getSuperclass() != base) {
            if (cls.getGenericSuperclass() instanceof ParameterizedType) {
                ParameterizedType parent = (ParameterizedType) cls.getGenericSuperclass();
                TypeVariable<?>[] params = cls.getSuperclass().getTypeParameters();
                for (int i = 0; i < params.length; i++) {
                    Type arg = parent.getActualTypeArguments()[i];
                    // An argument that is itself a subclass's type variable is replaced by the
                    // type already mapped for it.
                    given.put(params[i], given.getOrDefault(arg, arg));
                }
            }
            cls = cls.getSuperclass();
        }
        // Extending base raw gives a plain Class, not a ParameterizedType, so there is no argument
        // to return.
        if (!(cls.getGenericSuperclass() instanceof ParameterizedType)) return null;
        Type t = ((ParameterizedType) cls.getGenericSuperclass()).getActualTypeArguments()[0];
        return given.getOrDefault(t, t);
    }
}
