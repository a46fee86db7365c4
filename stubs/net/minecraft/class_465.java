package net.minecraft;

// Stand-in for Minecraft's HandledScreen (class_465): a 176x166 container centred on the screen, over its handler's slots.
public class class_465<T extends class_1703> extends class_437 {
    private final T handler;
    public int field_2776;
    public int field_2800;

    public class_465(T handler) {
        this.handler = handler;
    }

    public T method_17577() {
        return handler;
    }

    @Override
    protected void init() {
        field_2776 = (field_22789 - 176) / 2;
        field_2800 = (field_22790 - 166) / 2;
    }
}
