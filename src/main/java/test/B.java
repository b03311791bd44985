package test;

/**
 * The base of C.
 */
public class B {
}
