/*
 * Option subtype for answer input areas; adds only a serialVersionUID to OtsBaseOption.
 */
package net.ralrivel.project.corelib.entity.exam;

public class OtsOptionInputArea extends OtsBaseOption {
    private static final long serialVersionUID = 1011589369785762280L;


}
