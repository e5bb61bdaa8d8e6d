// Stand-in for the review/billing client's flow handle (m2.b_2): what a granted request hands back to launch.
package m2;

public class b_2 {
}
