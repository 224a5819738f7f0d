/* Stand-in for androidx.appcompat.app.AppCompatActivity under its obfuscated name b.b.c.j_2. */
package b.b.c;

public class j_2 extends AppCompatActivity {
}
