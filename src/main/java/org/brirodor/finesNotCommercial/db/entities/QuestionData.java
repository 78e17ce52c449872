/*
 * Stores question/answer rows in the "Questions" table through ActiveAndroid and keeps a static
 * in-memory list of them. clearAndAdd empties the table, saves the incoming network Question
 * objects in one transaction, then reloads the list. getAll loads the list on first use and after
 * that returns the same list object. getTest and randomString build filler Question arrays with
 * random text.
 */
package org.brirodor.finesNotCommercial.db.entities;

import androidx.annotation.NonNull;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;

import java.util.List;
import java.util.Random;

import org.brirodor.finesNotCommercial.data.network.model.Question;

@Table(name = "Questions")
public class QuestionData extends Model {
    /**
     * Static list shared by getAll and clearAndAdd; null means it has not been loaded yet.
     */
    private static List<QuestionData> questions = null;

    /**
     * Unique with REPLACE on conflict, so saving a row whose question_id already exists overwrites
     * the stored row instead of failing.
     */
    @Column(onUniqueConflict = Column.ConflictAction.REPLACE, unique = true)
    private String question_id;

    @Column
    private String question;

    @Column
    private String answer;

    public QuestionData() {}

    public QuestionData(@NonNull Question question) {
        question_id = question.getQuestion_id();
        this.question = question.getQuestion();
        answer = question.getAnswer();
    }

    public static void clearAndAdd(Question[] questions) {
        // The delete runs before the null check, so a null array still empties the table and
        // leaves an empty cached list.
        clear();

        if (questions != null) {
            // All inserts commit together; if a save throws, endTransaction runs in finally
            // without setTransactionSuccessful and the batch is not committed.
            ActiveAndroid.beginTransaction();
            try {
                for (Question question : questions) {
                    // Null array entries are skipped rather than passed to the constructor.
                    if (question != null)
                        new QuestionData(question).save();
                }
                ActiveAndroid.setTransactionSuccessful();
            } finally {
                ActiveAndroid.endTransaction();
            }
        }

        // The list is re-read from the table rather than built from the saved objects, so it holds
        // exactly what the table now contains.
        QuestionData.questions = new Select().from(QuestionData.class).execute();
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public static List<QuestionData> getAll() {
        // Only this first call and clearAndAdd assign the list; later calls return the cached
        // object without querying.
        if (questions == null) {
            questions = new Select().from(QuestionData.class).execute();
        }
        return questions;
    }

    public static void clear() {
        new Delete().from(QuestionData.class).execute();
    }

    /**
     * Example: count 3 gives ids "0", "1", "2"; item i gets i*5 random characters in its question
     * and i*15 in its answer, so item 0 has none.
     */
    public static Question[] getTest(int count) {
        Question[] questions = new Question[count];
        for(int i = 0 ; i < count; i++) {
            questions[i] = new Question();
            questions[i].setQuestion_id(""+i);
            questions[i].setQuestion("question " + (i+1) + randomString(i * 5));
            questions[i].setAnswer("Very long answer " + (i+1) + " for test." + randomString(i * 15));
        }
        return questions;
    }

    public static String randomString(int len) {
        String alphabet = " 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
        Random rnd = new Random();

        StringBuilder sb = new StringBuilder(len);
        for (int i = 0; i < len; i++) {
            // A space goes before positions 0, 7, 14, and so on, so the result is longer than len:
            // len 10 yields 2 spaces plus 10 characters, 12 in all; len 0 yields "".
            if (i% 7 == 0)
                sb.append(" ");

            sb.append(alphabet.charAt(rnd.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        // Returns the question text alone, so any view that shows this object through toString
        // displays only the question.
        return question;
    }
}
