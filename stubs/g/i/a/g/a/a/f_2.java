// Stand-in for MagicShow's focus callback (not served by any registry): a() runs when focusing
// has finished.
package g.i.a.g.a.a;

public interface f_2 {
    void a();
}
