/*
 * Function whose behaviour is fixed by an index. apply switches on that index and either reads one
 * property of a ConfigValue, maps an Integer code through TriggerType.getType or
 * FieldTypeTable.getType, or builds a new AtomicInteger holding 0. The thirty constants VALUE_0 to
 * VALUE_29 are instances for indexes 0 through 29, created once in the static block. Callers hand
 * one of them to any code that needs a Function, instead of writing a lambda for each getter.
 */
package com.dorrorix.multi;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

public final class FieldAccessor implements Function {
    public static final FieldAccessor VALUE_0;
    public static final FieldAccessor VALUE_1;
    public static final FieldAccessor VALUE_10;
    public static final FieldAccessor VALUE_11;
    public static final FieldAccessor VALUE_12;
    public static final FieldAccessor VALUE_13;
    public static final FieldAccessor VALUE_14;
    public static final FieldAccessor VALUE_15;
    public static final FieldAccessor VALUE_16;
    public static final FieldAccessor VALUE_17;
    public static final FieldAccessor VALUE_18;
    public static final FieldAccessor VALUE_19;
    public static final FieldAccessor VALUE_2;
    public static final FieldAccessor VALUE_20;
    public static final FieldAccessor VALUE_21;
    public static final FieldAccessor VALUE_22;
    public static final FieldAccessor VALUE_23;
    public static final FieldAccessor VALUE_24;
    public static final FieldAccessor VALUE_25;
    public static final FieldAccessor VALUE_26;
    public static final FieldAccessor VALUE_27;
    public static final FieldAccessor VALUE_28;
    public static final FieldAccessor VALUE_29;
    public static final FieldAccessor VALUE_3;
    public static final FieldAccessor VALUE_4;
    public static final FieldAccessor VALUE_5;
    public static final FieldAccessor VALUE_6;
    public static final FieldAccessor VALUE_7;
    public static final FieldAccessor VALUE_8;
    public static final FieldAccessor VALUE_9;
    /**
     * Selects the branch of apply; it is set at construction, so an instance always reads the same
     * property.
     */
    public final int index;

    static {
        VALUE_0 = new FieldAccessor(0);
        VALUE_1 = new FieldAccessor(1);
        VALUE_2 = new FieldAccessor(2);
        VALUE_3 = new FieldAccessor(3);
        VALUE_4 = new FieldAccessor(4);
        VALUE_5 = new FieldAccessor(5);
        VALUE_6 = new FieldAccessor(6);
        VALUE_7 = new FieldAccessor(7);
        VALUE_8 = new FieldAccessor(8);
        VALUE_9 = new FieldAccessor(9);
        VALUE_10 = new FieldAccessor(10);
        VALUE_11 = new FieldAccessor(11);
        VALUE_12 = new FieldAccessor(12);
        VALUE_13 = new FieldAccessor(13);
        VALUE_14 = new FieldAccessor(14);
        VALUE_15 = new FieldAccessor(15);
        VALUE_16 = new FieldAccessor(16);
        VALUE_17 = new FieldAccessor(17);
        VALUE_18 = new FieldAccessor(18);
        VALUE_19 = new FieldAccessor(19);
        VALUE_20 = new FieldAccessor(20);
        VALUE_21 = new FieldAccessor(21);
        VALUE_22 = new FieldAccessor(22);
        VALUE_23 = new FieldAccessor(23);
        VALUE_24 = new FieldAccessor(24);
        VALUE_25 = new FieldAccessor(25);
        VALUE_26 = new FieldAccessor(26);
        VALUE_27 = new FieldAccessor(27);
        VALUE_28 = new FieldAccessor(28);
        VALUE_29 = new FieldAccessor(29);
    }

    /**
     * Any int is accepted; an index outside 0 to 28 reaches the default branch of apply.
     */
    public FieldAccessor(int i) {
        this.index = i;
    }

    @Override
    public final Object apply(Object obj) {
        // Several indexes share a getter, so distinct instances can behave alike: indexes 0, 1, 2,
        // 6, 8, 15, 24 and 25 all return getKey. The argument's type must match the branch, or the
        // cast throws ClassCastException.
        switch (this.index) {
            case 0:
                return ((ConfigValue) obj).getKey();
            case 1:
                return ((ConfigValue) obj).getKey();
            case 2:
                return ((ConfigValue) obj).getKey();
            case 3:
                return ((ConfigValue) obj).getName();
            case 4:
                // Example: VALUE_4.apply(config) returns config.getValue(), and indexes 7 and 9 do
                // the same.
                return ((ConfigValue) obj).getValue();
            case 5:
                return ((ConfigValue) obj).getName();
            case 6:
                return ((ConfigValue) obj).getKey();
            case 7:
                return ((ConfigValue) obj).getValue();
            case 8:
                return ((ConfigValue) obj).getKey();
            case 9:
                return ((ConfigValue) obj).getValue();
            case 10:
                return ((ConfigValue) obj).getGroup();
            case 11:
                return ((ConfigValue) obj).getName();
            case 12:
                return ((ConfigValue) obj).getName();
            case 13:
                return ((ConfigValue) obj).getName();
            case 14:
                return ((ConfigValue) obj).getName();
            case 15:
                return ((ConfigValue) obj).getKey();
            case 16:
                return ((ConfigValue) obj).getType();
            case 17:
                return ((ConfigValue) obj).getName();
            case 18:
                // Indexes 18 and 20 expect an Integer, not a ConfigValue: VALUE_18.apply(3)
                // returns TriggerType.getType(3), and a null argument throws NullPointerException
                // when unboxed.
                return TriggerType.getType(((Integer) obj).intValue());
            case 19:
                return ((ConfigValue) obj).getName();
            case 20:
                return TriggerType.getType(((Integer) obj).intValue());
            case 21:
                return ((ConfigValue) obj).getName();
            case 22:
                // Indexes 22 and 27 likewise take an Integer code and look it up through
                // FieldTypeTable.getType.
                return FieldTypeTable.getType(((Integer) obj).intValue());
            case 23:
                return ((ConfigValue) obj).getName();
            case 24:
                return ((ConfigValue) obj).getKey();
            case 25:
                return ((ConfigValue) obj).getKey();
            case 26:
                return ((ConfigValue) obj).getName();
            case 27:
                return FieldTypeTable.getType(((Integer) obj).intValue());
            case 28:
                return ((ConfigValue) obj).getName();
            default:
                // Reached by index 29, so VALUE_29 ignores its argument and returns a new
                // AtomicInteger starting at 0 on each call, never a shared one.
                return new AtomicInteger(0);
        }
    }
}
