// Stand-in for Minecraft's VertexConsumerProvider. Its Immediate records what is drawn into it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public interface class_4597 {
    class class_4598 implements class_4597 {
        public final List<String> drawn = new ArrayList<>();
    }
}
