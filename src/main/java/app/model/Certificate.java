/*
 * Plain holder of an id and one text, both public, no behaviour.
 */
package app.model;

public class Certificate {
    public long id;
    public String text;
}
