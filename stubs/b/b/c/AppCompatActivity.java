/* Stand-in for androidx.appcompat.app.AppCompatActivity under its obfuscated package b.b.c. */
package b.b.c;

public class AppCompatActivity extends androidx.appcompat.app.AppCompatActivity {
}
