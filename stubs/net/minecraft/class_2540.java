// Stand-in for Minecraft's PacketByteBuf: ints and item stacks written to and read from a netty
// ByteBuf. A stack goes as its NBT form.
package net.minecraft;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class class_2540 {
    public final ByteBuf buf;

    public class_2540(ByteBuf buf) {
        this.buf = buf;
    }

    public void writeInt(int value) {
        buf.writeInt(value);
    }

    public int readInt() {
        return buf.readInt();
    }

    /**
     * Writes the whole stack as a compound, even an empty one; Minecraft writes a present flag,
     * the item's numeric id and a count byte, then the NBT.
     */
    public void method_10793(class_1799 stack) {
        write(stack.method_7953(new class_2487()));
    }

    public class_1799 method_10819() {
        return class_1799.method_7915((class_2487) read());
    }

    private void write(Object value) {
        if (value instanceof Integer number) {
            buf.writeByte(3).writeInt(number);
        } else if (value instanceof String text) {
            byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
            buf.writeByte(8).writeInt(bytes.length).writeBytes(bytes);
        } else if (value instanceof class_2499 list) {
            buf.writeByte(9).writeInt(list.size());
            list.forEach(this::write);
        } else {
            Map<String, Object> values = ((class_2487) value).values;
            buf.writeByte(10).writeInt(values.size());
            values.forEach((key, element) -> {
                write(key);
                write(element);
            });
        }
    }

    private Object read() {
        byte type = buf.readByte();
        int size = buf.readInt();
        switch (type) {
            case 3:
                return size;
            case 8:
                return buf.readCharSequence(size, StandardCharsets.UTF_8).toString();
            case 9:
                class_2499 list = new class_2499();
                for (int i = 0; i < size; i++) {
                    list.add((class_2520) read());
                }
                return list;
            default:
                class_2487 compound = new class_2487();
                for (int i = 0; i < size; i++) {
                    compound.values.put((String) read(), read());
                }
                return compound;
        }
    }
}
