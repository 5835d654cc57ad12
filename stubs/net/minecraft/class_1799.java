// Stand-in for Minecraft's ItemStack: an item, a count and an optional NBT compound, which also
// keeps the damage. The empty stack's item is air.
package net.minecraft;

import com.google.common.collect.Multimap;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.util.Collections;
import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;
    private class_2487 nbt;
    private int bobbingAnimationTime;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_7960() {
        return this == field_8037 || item == class_1802.field_8162 || count <= 0;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public void method_7933(int amount) {
        count += amount;
    }

    public void method_7934(int amount) {
        count -= amount;
    }

    public int method_7914() {
        return item.method_7882();
    }

    public boolean method_7963() {
        return item.method_7841() > 0;
    }

    public int method_7936() {
        return item.method_7841();
    }

    public int method_7919() {
        return nbt == null ? 0 : nbt.method_10550("Damage");
    }

    public void method_7974(int damage) {
        method_7948().method_10569("Damage", Math.max(0, damage));
    }

    public boolean method_7986() {
        return method_7963() && method_7919() > 0;
    }

    public class_2487 method_7948() {
        if (nbt == null) {
            nbt = new class_2487();
        }
        return nbt;
    }

    public class_2487 method_7969() {
        return nbt;
    }

    public void method_7980(class_2487 nbt) {
        this.nbt = nbt;
    }

    public boolean method_7985() {
        return nbt != null;
    }

    /**
     * The copy's bobbing animation time stays zero here; Minecraft's copy carries it over.
     */
    public class_1799 method_7972() {
        if (method_7960()) {
            return field_8037;
        }
        class_1799 copy = new class_1799(item, count);
        copy.nbt = nbt == null ? null : nbt.method_10553();
        return copy;
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        if (taken <= 0) {
            return field_8037;
        }
        class_1799 part = method_7972();
        part.count = taken;
        count -= taken;
        return part;
    }

    public static boolean method_31577(class_1799 stack, class_1799 otherStack) {
        return stack.method_7909() == otherStack.method_7909() && Objects.equals(stack.nbt, otherStack.nbt);
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    // Item tags are read from data/<namespace>/tags/items/<path>.json, every copy on the classpath
    public boolean method_31573(class_6862<class_1792> tag) {
        // Reads the tag JSON from the classpath on every call and matches plain ids only;
        // Minecraft checks tags bound when data packs load, which also follow nested #tag entries.
        String id = method_7909().toString();
        String path = "data/" + tag.id().method_12836() + "/tags/items/" + tag.id().method_12832() + ".json";
        try {
            for (URL url : Collections.list(class_1799.class.getClassLoader().getResources(path))) {
                try (Reader reader = new InputStreamReader(url.openStream())) {
                    for (JsonElement value : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("values")) {
                        if (value.getAsString().equals(id)) {
                            return true;
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return false;
    }

    public class_2487 method_7953(class_2487 nbt) {
        nbt.method_10582("id", method_7909().toString());
        // Stored as an int here; Minecraft stores Count as a byte.
        nbt.method_10569("Count", method_7947());
        if (this.nbt != null) {
            nbt.method_10566("tag", this.nbt.method_10553());
        }
        return nbt;
    }

    public static class_1799 method_7915(class_2487 nbt) {
        class_1799 stack = new class_1799(class_7923.field_41178.method_10223(new class_2960(nbt.method_10558("id"))), nbt.method_10550("Count"));
        if (nbt.method_10545("tag")) {
            stack.nbt = nbt.method_10562("tag").method_10553();
        }
        return stack;
    }

    public void method_7912(int bobbingAnimationTime) {
        this.bobbingAnimationTime = bobbingAnimationTime;
    }

    public class_1269 method_7981(class_1838 context) {
        return method_7909().method_7884(context);
    }

    public class_1839 method_7976() {
        return method_7909().method_7853(this);
    }

    /**
     * Ignores any AttributeModifiers list in the stack's NBT, which Minecraft uses in place of the
     * item's modifiers.
     */
    public Multimap<class_1320, class_1322> method_7926(class_1304 slot) {
        return method_7909().getAttributeModifiers(this, slot);
    }

    public boolean method_31578() {
        return method_7909().method_31567(this);
    }

    public int method_31579() {
        return method_7909().method_31569(this);
    }

    public int method_31580() {
        return method_7909().method_31571(this);
    }

    @Override
    public String toString() {
        return method_7947() + " " + method_7909();
    }
}
