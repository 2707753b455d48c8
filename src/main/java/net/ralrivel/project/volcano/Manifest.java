/*
 * Declares a single custom permission name as a compile-time string constant inside a nested
 * permission class.
 */
package net.ralrivel.project.volcano;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="net.ralrivel.project.volcano.yuanda.permission.JPUSH_MESSAGE";
    }
}
