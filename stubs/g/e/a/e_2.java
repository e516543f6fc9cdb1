// Stand-in for XXPermissions' result callback (not served by any registry).
package g.e.a;

import java.util.List;

public interface e_2 {
    /** Called with the permissions that are granted; all is true when every one asked for is. */
    void b(List<String> granted, boolean all);

    /** Called with the permissions still denied; never is true when one may not be asked again. */
    void a(List<String> denied, boolean never);
}
