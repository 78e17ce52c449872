package org.brirodor.finesNotCommercial.data.database.entities

import com.reactiveandroid.Model
import com.reactiveandroid.annotation.Column
import com.reactiveandroid.annotation.ConflictAction
import com.reactiveandroid.annotation.PrimaryKey
import com.reactiveandroid.annotation.Table
import com.reactiveandroid.annotation.Unique
import com.reactiveandroid.query.Delete
import com.reactiveandroid.query.Select
import org.brirodor.finesNotCommercial.data.database.AppDatabase
import org.brirodor.finesNotCommercial.data.network.model.Question

/** A question of the help screen (FAQ) with its answer. */
@Table(name = "Question", database = AppDatabase::class)
class QuestionData() : Model() {

    @PrimaryKey(name = "_id")
    var id: Long = 0

    @Unique(onUniqueConflict = ConflictAction.REPLACE)
    @Column
    var question_id: String? = null

    @Column var question: String? = null
    @Column var answer: String? = null

    constructor(item: Question) : this() {
        question_id = item.question_id
        question = item.question
        answer = item.answer
    }

    companion object {
        /** Replaces the stored questions; null keeps them. */
        fun clearAndAdd(questions: Array<Question>?) {
            questions ?: return
            Delete.from(QuestionData::class.java).execute()
            questions.forEach { QuestionData(it).save() }
        }

        fun getAll(): List<QuestionData> = Select.from(QuestionData::class.java).fetch()
    }
}
