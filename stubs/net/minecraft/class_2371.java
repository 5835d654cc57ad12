// Stand-in for Minecraft's DefaultedList: a growable list, or a fixed-size one filled with a default.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> delegate;

    private class_2371(List<E> delegate) {
        this.delegate = delegate;
    }

    public static <E> class_2371<E> method_10211() {
        return new class_2371<>(new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        List<E> list = Arrays.asList((E[]) new Object[size]);
        Collections.fill(list, defaultValue);
        return new class_2371<>(list);
    }

    @Override
    public E get(int index) {
        return delegate.get(index);
    }

    /**
     * Accepts null here; Minecraft's DefaultedList throws on a null element, as it does for a null
     * default.
     */
    @Override
    public E set(int index, E element) {
        return delegate.set(index, element);
    }

    @Override
    public void add(int index, E element) {
        delegate.add(index, element);
    }

    @Override
    public E remove(int index) {
        return delegate.remove(index);
    }

    @Override
    public int size() {
        return delegate.size();
    }
}
