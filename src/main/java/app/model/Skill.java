/*
 * Plain holder of a numeric id and a name; no behaviour.
 */
package app.model;

public class Skill {
    public long id;
    public String name;
}
