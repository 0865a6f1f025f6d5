// Stand-in for Minecraft 1.7.10's net.minecraft.util.Vec3: only the members the mods call.
package net.minecraft.util;

public class Vec3 {
    /** xCoord */
    public double field_72450_a;
    /** yCoord */
    public double field_72448_b;
    /** zCoord */
    public double field_72449_c;

    /**
     * Minecraft's Vec3 constructor turns -0.0 into 0.0 for each coordinate, but this one stores
     * them as given, so toString can print "-0.0".
     */
    protected Vec3(double x, double y, double z) {
        this.field_72450_a = x;
        this.field_72448_b = y;
        this.field_72449_c = z;
    }

    /** createVectorHelper */
    public static Vec3 func_72443_a(double x, double y, double z) {
        return new Vec3(x, y, z);
    }

    /** subtract: the vector from this to v (v - this) */
    public Vec3 func_72444_a(Vec3 v) {
        return new Vec3(v.field_72450_a - field_72450_a, v.field_72448_b - field_72448_b, v.field_72449_c - field_72449_c);
    }

    /** addVector */
    public Vec3 func_72441_c(double x, double y, double z) {
        return new Vec3(field_72450_a + x, field_72448_b + y, field_72449_c + z);
    }

    /** lengthVector */
    public double func_72433_c() {
        return Math.sqrt(field_72450_a * field_72450_a + field_72448_b * field_72448_b + field_72449_c * field_72449_c);
    }

    /** normalize: zero vector stays zero */
    public Vec3 func_72432_b() {
        double len = func_72433_c();
        return len < 1.0E-4 ? new Vec3(0, 0, 0) : new Vec3(field_72450_a / len, field_72448_b / len, field_72449_c / len);
    }

    /** crossProduct */
    public Vec3 func_72431_c(Vec3 v) {
        return new Vec3(field_72448_b * v.field_72449_c - field_72449_c * v.field_72448_b,
            field_72449_c * v.field_72450_a - field_72450_a * v.field_72449_c,
            field_72450_a * v.field_72448_b - field_72448_b * v.field_72450_a);
    }

    /** distanceTo */
    public double func_72438_d(Vec3 v) {
        double dx = v.field_72450_a - field_72450_a, dy = v.field_72448_b - field_72448_b, dz = v.field_72449_c - field_72449_c;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }

    @Override
    public String toString() {
        return "(" + field_72450_a + ", " + field_72448_b + ", " + field_72449_c + ")";
    }
}
