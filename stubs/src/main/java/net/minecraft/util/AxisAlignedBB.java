// Stand-in for Minecraft 1.7.10's net.minecraft.util.AxisAlignedBB: only the members the mods call.
package net.minecraft.util;

public class AxisAlignedBB {
    /** minX, minY, minZ, maxX, maxY, maxZ */
    public double field_72340_a, field_72338_b, field_72339_c, field_72336_d, field_72337_e, field_72334_f;

    protected AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        field_72340_a = x1;
        field_72338_b = y1;
        field_72339_c = z1;
        field_72336_d = x2;
        field_72337_e = y2;
        field_72334_f = z2;
    }

    /** getBoundingBox */
    public static AxisAlignedBB func_72330_a(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new AxisAlignedBB(x1, y1, z1, x2, y2, z2);
    }

    /** expand: a new box grown by x, y, z on every side */
    public AxisAlignedBB func_72314_b(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a - x, field_72338_b - y, field_72339_c - z,
            field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    /** contract: a new box shrunk by x, y, z on every side */
    public AxisAlignedBB func_72331_e(double x, double y, double z) {
        return func_72314_b(-x, -y, -z);
    }

    /** addCoord: a new box stretched by the motion x, y, z */
    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + Math.min(0, x), field_72338_b + Math.min(0, y), field_72339_c + Math.min(0, z),
            field_72336_d + Math.max(0, x), field_72337_e + Math.max(0, y), field_72334_f + Math.max(0, z));
    }

    /** intersectsWith (open boxes: touching faces do not count) */
    public boolean func_72326_a(AxisAlignedBB b) {
        return b.field_72336_d > field_72340_a && b.field_72340_a < field_72336_d
            && b.field_72337_e > field_72338_b && b.field_72338_b < field_72337_e
            && b.field_72334_f > field_72339_c && b.field_72339_c < field_72334_f;
    }

    /** isVecInside (strictly inside) */
    public boolean func_72318_a(Vec3 v) {
        return v.field_72450_a > field_72340_a && v.field_72450_a < field_72336_d
            && v.field_72448_b > field_72338_b && v.field_72448_b < field_72337_e
            && v.field_72449_c > field_72339_c && v.field_72449_c < field_72334_f;
    }

    /**
     * calculateIntercept: where the segment from a to b first crosses the box surface
     * (entering it, or leaving it when a is inside), or null.
     */
    public MovingObjectPosition func_72327_a(Vec3 a, Vec3 b) {
        double[] from = { a.field_72450_a, a.field_72448_b, a.field_72449_c };
        double[] d = { b.field_72450_a - from[0], b.field_72448_b - from[1], b.field_72449_c - from[2] };
        double[] lo = { field_72340_a, field_72338_b, field_72339_c };
        double[] hi = { field_72336_d, field_72337_e, field_72334_f };
        double tIn = 0, tOut = 1;
        int sideIn = -1, sideOut = -1;
        for (int i = 0; i < 3; i++) {
            if (Math.abs(d[i]) < 1.0E-12) {
                if (from[i] < lo[i] || from[i] > hi[i]) return null;
                continue;
            }
            double t1 = (lo[i] - from[i]) / d[i], t2 = (hi[i] - from[i]) / d[i];
            int s1 = i * 2, s2 = i * 2 + 1;
            if (t1 > t2) {
                double t = t1; t1 = t2; t2 = t;
                int s = s1; s1 = s2; s2 = s;
            }
            if (t1 > tIn) { tIn = t1; sideIn = s1; }
            if (t2 < tOut) { tOut = t2; sideOut = s2; }
            if (tIn > tOut) return null;
        }
        double t;
        int side;
        if (sideIn >= 0) { t = tIn; side = sideIn; }
        else if (sideOut >= 0 && tOut < 1) { t = tOut; side = sideOut; }
        else return null;
        Vec3 hit = Vec3.func_72443_a(from[0] + d[0] * t, from[1] + d[1] * t, from[2] + d[2] * t);
        return new MovingObjectPosition(0, 0, 0, side, hit);
    }

    @Override
    public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> "
            + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
